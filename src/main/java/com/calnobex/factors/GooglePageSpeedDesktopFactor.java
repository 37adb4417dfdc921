/*
 * Describes a factor whose value is a GooglePageSpeedDesktop result. It passes six settings to
 * SearchEngineFactorType and takes its analyzer from the factors list without using the search
 * engine settings. It reports a null URL.
 */
package com.calnobex.factors;

import com.calnobex.commons.io.searchengine.searchengines.data.ISearchEngineSettings;
import com.calnobex.factors.data.googlepagespeed.GooglePageSpeedDesktop;

final class GooglePageSpeedDesktopFactor extends SearchEngineFactorType<GooglePageSpeedDesktop> {

	/**
	 * In the six-argument form, nullValue and adjustableFactor are not supplied here, so the
	 * superclass decides them.
	 */
	GooglePageSpeedDesktopFactor(String name, FactorGroupType factorGroup, URLGroupType urlGroupType, BetterValue betterValue, boolean paid, boolean percentageDifference) {
		super(name, factorGroup, urlGroupType, betterValue, paid, percentageDifference);
	}

	/**
	 * {@inheritDoc }
	 */
	@Override
	public Class<GooglePageSpeedDesktop> getFieldType() {
		return GooglePageSpeedDesktop.class;
	}

	/**
	 * {@inheritDoc }
	 */
	@Override
	public FactorAnalyzer<GooglePageSpeedDesktop> createAnalyzer(SearchEngineFactorsList factorsList, ISearchEngineSettings searchEngine) {
		return factorsList.getGooglePageSpeedDesktopAnalyzer();
	}

	/**
	 * {@inheritDoc }
	 */
	@Override
	public String getUrl() {
		// Returns null, so code that reads getUrl must expect no URL for this factor.
		return null;
	}

}
