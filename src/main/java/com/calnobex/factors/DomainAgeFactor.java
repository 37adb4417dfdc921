/*
 * Declares a Date-valued domain age factor with a fixed URL. Its analyzer comes from
 * SearchEngineFactorsList and is chosen by the human-emulation strategy. getNullValue is not
 * overridden, so the base class decides the value used for the null case.
 */
package com.calnobex.factors;

import com.calnobex.commons.io.searchengine.searchengines.data.ISearchEngineSettings;

import java.util.Date;

final class DomainAgeFactor extends SearchEngineFactorType<Date>
{
	private static final String url = "";

	DomainAgeFactor(String name, SearchEngineFactorType.FactorGroupType factorGroupType, SearchEngineFactorType.URLGroupType urlGroupType, BetterValue betterValue, boolean allowNull, boolean forHTTPS) {
		super(name, factorGroupType, urlGroupType, betterValue, allowNull, forHTTPS);
	}

	@Override
	public String getUrl()
	{
		return url;
	}

	@Override
	public Class<Date> getFieldType()
	{
		return Date.class;
	}

	@Override
	public FactorAnalyzer<Date> createAnalyzer(SearchEngineFactorsList factorsList, ISearchEngineSettings settings)
	{
		return factorsList.getDomainAgeAnalyzer(settings.getHumanEmulationStrategy());
	}
}
