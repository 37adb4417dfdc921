/*
 * Describes a factor whose value is an Integer and is built with the eight-argument superclass
 * constructor. It gets its analyzer from the factors list without using the search engine
 * settings. It has no URL, and a missing value is represented by -2.
 */
package com.calnobex.factors;

import com.calnobex.commons.io.searchengine.searchengines.data.ISearchEngineSettings;

final class HttpResponseCodeFactor extends SearchEngineFactorType<Integer> {
	HttpResponseCodeFactor(String name, FactorGroupType factorGroup, URLGroupType urlGroupType, boolean nullValue, BetterValue betterValue, boolean paid, boolean percentageDifference, boolean adjustableFactor) {
		super(name, factorGroup, urlGroupType, nullValue, betterValue, paid, percentageDifference, adjustableFactor);
	}

	/**
	 * {@inheritDoc }
	 */
	@Override
	public Class<Integer> getFieldType() {
		return Integer.class;
	}

	/**
	 * {@inheritDoc }
	 */
	@Override
	public FactorAnalyzer<Integer> createAnalyzer(SearchEngineFactorsList factorsList, ISearchEngineSettings searchEngine) {
		return factorsList.getHTTPResponseCodeAnalyzer();
	}

	/**
	 * {@inheritDoc }
	 */
	@Override
	public String getUrl() {
		return null;
	}

	@Override
	public Integer getNullValue() {
		// Real HTTP status codes are positive three-digit values, so -2 cannot collide with a
		// genuine response code.
		return -2;
	}
}
