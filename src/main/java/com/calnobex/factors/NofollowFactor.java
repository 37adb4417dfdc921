/*
 * Declares a nofollow factor whose value is a NofollowResult and which reports no URL. The caller
 * sets all eight base settings, including ignoredFactor and useAverage. createAnalyzer returns the
 * nofollow analyzer from SearchEngineFactorsList, and the settings play no part in the choice.
 */
package com.calnobex.factors;

import com.calnobex.commons.io.searchengine.robots.data.NofollowResult;
import com.calnobex.commons.io.searchengine.searchengines.data.ISearchEngineSettings;

final class NofollowFactor extends SearchEngineFactorType<NofollowResult>
{
	NofollowFactor(String name, SearchEngineFactorType.FactorGroupType factorGroupType, SearchEngineFactorType.URLGroupType urlGroupType, boolean ignoredFactor, SearchEngineFactorType.BetterValue betterValue, boolean allowNulls, boolean forHTTPS, boolean useAverage) {
		super(name, factorGroupType, urlGroupType, ignoredFactor, betterValue, allowNulls, forHTTPS, useAverage);
	}

	@Override
	public Class<NofollowResult> getFieldType()
	{
		return NofollowResult.class;
	}

	@Override
	public FactorAnalyzer<NofollowResult> createAnalyzer(SearchEngineFactorsList factorsList, ISearchEngineSettings settings)
	{
		return factorsList.getNofollowAnalyzer();
	}

	@Override
	public String getUrl() {
		return null;
	}
}
