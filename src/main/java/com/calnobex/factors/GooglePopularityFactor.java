/*
 * Describes the Long-valued Google popularity factor, shared by a domain constant and a page
 * constant that need different analyzers.
 */
package com.calnobex.factors;

import com.calnobex.commons.io.searchengine.searchengines.data.ISearchEngineSettings;

final class GooglePopularityFactor extends SearchEngineFactorType<Long> {
	GooglePopularityFactor(String name, FactorGroupType factorGroup, URLGroupType urlGroupType, BetterValue betterValue, boolean paid, boolean percentageDifference) {
		super(name, factorGroup, urlGroupType, betterValue, paid, percentageDifference);
	}

	@Override
	public Class<Long> getFieldType() {
		return Long.class;
	}

	/**
	 * GOOGLE is OUTSIDE_DOMAIN, so isDomainFactor is true and getGooglePopularityAnalyzer is used;
	 * GOOGLE_PAGE_POP, OUTSIDE_PAGE, gets getGooglePagePopularityAnalyzer.
	 */
	@Override
	public FactorAnalyzer<Long> createAnalyzer(SearchEngineFactorsList factorsList, ISearchEngineSettings settings) {
		return isDomainFactor() ? factorsList.getGooglePopularityAnalyzer(settings) : factorsList.getGooglePagePopularityAnalyzer(settings);
	}

	@Override
	public String getUrl() {
		return null;
	}
}
