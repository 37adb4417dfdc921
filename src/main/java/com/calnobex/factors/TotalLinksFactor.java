/*
 * Declares an Integer count of total links that reports no URL. The group types, direction and
 * flags come from the caller. The analyzer comes from SearchEngineFactorsList with no dependence
 * on the settings.
 */
package com.calnobex.factors;

import com.calnobex.commons.io.searchengine.searchengines.data.ISearchEngineSettings;

final class TotalLinksFactor extends SearchEngineFactorType<Integer>
{
	TotalLinksFactor(String name, SearchEngineFactorType.FactorGroupType factorGroupType, SearchEngineFactorType.URLGroupType urlGroupType, BetterValue betterValue, boolean allowNull, boolean forHTTPS) {
		super(name, factorGroupType, urlGroupType, betterValue, allowNull, forHTTPS);
	}

	@Override
	public Class<Integer> getFieldType()
	{
		return Integer.class;
	}

	@Override
	public FactorAnalyzer<Integer> createAnalyzer(SearchEngineFactorsList factorsList, ISearchEngineSettings settings)
	{
		return factorsList.getTotalLinksAnalyzer();
	}

	@Override
	public String getUrl() {
		return null;
	}
}
