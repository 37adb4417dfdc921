/*
 * Describes a PageInfo-valued factor whose analyzer is built without using the search engine
 * settings.
 */
package com.calnobex.factors;

import com.calnobex.commons.io.searchengine.searchengines.data.ISearchEngineSettings;
import com.calnobex.factors.data.PageInfo;

final class PageInfoFactor extends SearchEngineFactorType<PageInfo> {
	PageInfoFactor(String name, FactorGroupType factorGroup, URLGroupType urlGroupType, BetterValue betterValue, boolean paid, boolean percentageDifference) {
		super(name, factorGroup, urlGroupType, betterValue, paid, percentageDifference);
	}

	/**
	 * Returns PageInfo.class so callers can learn this factor's composite value type at runtime
	 * despite erasure.
	 */
	@Override
	public Class<PageInfo> getFieldType() {
		return PageInfo.class;
	}

	/**
	 * The settings are ignored in favour of the no-argument getter.
	 */
	@Override
	public FactorAnalyzer<PageInfo> createAnalyzer(SearchEngineFactorsList factorsList, ISearchEngineSettings settings) {
		return factorsList.getPageInfoAnalyzer();
	}

	@Override
	public String getUrl() {
		return null;
	}
}
