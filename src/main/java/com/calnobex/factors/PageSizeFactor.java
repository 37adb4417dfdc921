/*
 * Describes a factor whose value is a Long and forwards all eight settings to
 * SearchEngineFactorType. It fetches its analyzer from the factors list through
 * getSizePageAnalyzer, regardless of the search engine settings, and it has no URL.
 */
package com.calnobex.factors;

import com.calnobex.commons.io.searchengine.searchengines.data.ISearchEngineSettings;

final class PageSizeFactor extends SearchEngineFactorType<Long> {
	PageSizeFactor(String name, FactorGroupType factorGroup, URLGroupType urlGroupType, boolean nullValue, BetterValue betterValue, boolean paid, boolean percentageDifference, boolean adjustableFactor) {
		super(name, factorGroup, urlGroupType, nullValue, betterValue, paid, percentageDifference, adjustableFactor);
	}

	/**
	 * {@inheritDoc }
	 */
	@Override
	public Class<Long> getFieldType() {
		return Long.class;
	}

	/**
	 * {@inheritDoc }
	 */
	@Override
	public FactorAnalyzer<Long> createAnalyzer(SearchEngineFactorsList factorsList, ISearchEngineSettings searchEngine) {
		return factorsList.getSizePageAnalyzer();
	}

	/**
	 * {@inheritDoc }
	 */
	@Override
	public String getUrl() {
		// Returns null, so this factor reports no URL to callers.
		return null;
	}
}
