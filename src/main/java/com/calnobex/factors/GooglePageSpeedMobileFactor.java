/*
 * Declares a mobile page-speed factor whose value is a GooglePageSpeedMobile and which reports no
 * URL. The constructor forwards the caller's group types, better-value rule and flags.
 * createAnalyzer takes a fixed analyzer from SearchEngineFactorsList, and the settings have no
 * effect on which analyzer is returned.
 */
package com.calnobex.factors;

import com.calnobex.commons.io.searchengine.searchengines.data.ISearchEngineSettings;
import com.calnobex.factors.data.googlepagespeed.GooglePageSpeedMobile;

final class GooglePageSpeedMobileFactor extends SearchEngineFactorType<GooglePageSpeedMobile>
{
	GooglePageSpeedMobileFactor(String name, SearchEngineFactorType.FactorGroupType factorGroupType, SearchEngineFactorType.URLGroupType urlGroupType, BetterValue betterValue, boolean allowNulls, boolean forHTTPS) {
		super(name, factorGroupType, urlGroupType, betterValue, allowNulls, forHTTPS);
	}

	@Override
	public Class<GooglePageSpeedMobile> getFieldType() {
		return GooglePageSpeedMobile.class;
	}

	@Override
	public FactorAnalyzer<GooglePageSpeedMobile> createAnalyzer(SearchEngineFactorsList factorsList, ISearchEngineSettings settings) {
		return factorsList.getGooglePageSpeedMobileAnalyzer();
	}

	@Override
	public String getUrl() {
		return null;
	}
}
