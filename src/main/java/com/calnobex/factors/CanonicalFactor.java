/*
 * Declares a String-valued canonical factor that reports no URL. Unlike the fixed-setting factors,
 * it passes every flag, including ignoredFactor and useAverage, straight to the eight-argument
 * base constructor. Its analyzer comes from SearchEngineFactorsList, and the settings argument is
 * not consulted.
 */
package com.calnobex.factors;

import com.calnobex.commons.io.searchengine.searchengines.data.ISearchEngineSettings;

final class CanonicalFactor extends SearchEngineFactorType<String>
{
	CanonicalFactor(String name, SearchEngineFactorType.FactorGroupType factorGroupType, SearchEngineFactorType.URLGroupType urlGroupType, boolean ignoredFactor, SearchEngineFactorType.BetterValue betterValue, boolean allowNulls, boolean forHTTPS, boolean useAverage) {
		super(name, factorGroupType, urlGroupType, ignoredFactor, betterValue, allowNulls, forHTTPS, useAverage);
	}

	@Override
	public Class<String> getFieldType()
	{
		return String.class;
	}

	@Override
	public FactorAnalyzer<String> createAnalyzer(SearchEngineFactorsList factorsList, ISearchEngineSettings settings)
	{
		return factorsList.getCanonicalAnalyzer();
	}

	@Override
	public String getUrl() {
		return null;
	}
}
