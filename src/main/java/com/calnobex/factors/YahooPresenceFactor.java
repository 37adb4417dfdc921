/*
 * Declares a Boolean presence factor with a fixed URL. Its analyzer comes from
 * SearchEngineFactorsList and is picked by the settings' human-emulation strategy. getNullValue
 * returns FALSE, so by value the null case looks the same as a real FALSE result.
 */
package com.calnobex.factors;

import com.calnobex.commons.io.searchengine.searchengines.data.ISearchEngineSettings;

final class YahooPresenceFactor extends SearchEngineFactorType<Boolean>
{
	private static final String url = "";

	YahooPresenceFactor(String name, SearchEngineFactorType.FactorGroupType factorGroupType, SearchEngineFactorType.URLGroupType urlGroupType, BetterValue betterValue, boolean allowNulls, boolean forHTTPS) {
		super(name, factorGroupType, urlGroupType, betterValue, allowNulls, forHTTPS);
	}

	@Override
	public String getUrl()
	{
		return url;
	}

	@Override
	public Class<Boolean> getFieldType()
	{
		return Boolean.class;
	}

	@Override
	public FactorAnalyzer<Boolean> createAnalyzer(SearchEngineFactorsList factorsList, ISearchEngineSettings settings)
	{
		return factorsList.getYahooPresenceAnalyzer(settings.getHumanEmulationStrategy());
	}

	@Override
	public Boolean getNullValue() {
		return Boolean.FALSE;
	}
}
