/*
 * Describes a factor whose value is a String and forwards all eight constructor settings,
 * including nullValue and adjustableFactor, to SearchEngineFactorType. It takes its analyzer from
 * the factors list without using the search engine settings, and it reports no URL.
 */
package com.calnobex.factors;

import com.calnobex.commons.io.searchengine.searchengines.data.ISearchEngineSettings;

final class ContentTypeFactor extends SearchEngineFactorType<String> {
	/**
	 * Uses the eight-argument superclass constructor, so nullValue and adjustableFactor are passed
	 * through instead of being left to the superclass.
	 */
	ContentTypeFactor(String name, FactorGroupType factorGroup, URLGroupType urlGroupType, boolean nullValue, BetterValue betterValue, boolean paid, boolean percentageDifference, boolean adjustableFactor) {
		super(name, factorGroup, urlGroupType, nullValue, betterValue, paid, percentageDifference, adjustableFactor);
	}

	/**
	 * {@inheritDoc }
	 */
	@Override
	public Class<String> getFieldType() {
		return String.class;
	}

	/**
	 * {@inheritDoc }
	 */
	@Override
	public FactorAnalyzer<String> createAnalyzer(SearchEngineFactorsList factorsList, ISearchEngineSettings searchEngine) {
		// The searchEngine argument is not consulted, so the result depends only on the factors
		// list.
		return factorsList.getContentTypeAnalyzer();
	}

	/**
	 * {@inheritDoc }
	 */
	@Override
	public String getUrl() {
		// Returns null, so callers of getUrl must handle a missing URL for this factor.
		return null;
	}

}
