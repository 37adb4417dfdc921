/*
 * Declares a factor whose value is HttpResponseCodeSubLinks but which has no analyzer and reports
 * no URL. createAnalyzer throws UnsupportedOperationException on every call, so this factor must
 * not be given to code that asks factors for their analyzers.
 */
package com.calnobex.factors;

import com.calnobex.commons.io.searchengine.searchengines.data.ISearchEngineSettings;
import com.calnobex.factors.data.HttpResponseCodeSubLinks;

final class HttpResponseCodeSubLinksFactor extends SearchEngineFactorType<HttpResponseCodeSubLinks>
{
	private static final String url = "";

	HttpResponseCodeSubLinksFactor(String name, SearchEngineFactorType.FactorGroupType factorGroupType, SearchEngineFactorType.URLGroupType urlGroupType, BetterValue betterValue, boolean allowNull, boolean forHTTPS) {
		super(name, factorGroupType, urlGroupType, betterValue, allowNull, forHTTPS);
	}

	@Override
	public String getUrl()
	{
		return null;
	}

	@Override
	public Class<HttpResponseCodeSubLinks> getFieldType()
	{
		return HttpResponseCodeSubLinks.class;
	}

	@Override
	public FactorAnalyzer<HttpResponseCodeSubLinks> createAnalyzer(SearchEngineFactorsList factorsList, ISearchEngineSettings settings)
	{
		// The url constant is used only as the exception message here.
		throw new UnsupportedOperationException(url);
	}
}
