/*
 * Defines a Long-valued factor whose createAnalyzer takes only the human emulation strategy from
 * the settings and asks the factors list for the matching analyzer. Using Long rather than Integer
 * lets its values go beyond the int range.
 */
package com.calnobex.factors;

import com.calnobex.commons.io.searchengine.searchengines.data.ISearchEngineSettings;

final class SiteanalyticsCompeteFactor extends SearchEngineFactorType<Long> {
	SiteanalyticsCompeteFactor(String name, FactorGroupType factorGroup, URLGroupType urlGroupType, BetterValue betterValue, boolean paid, boolean percentageDifference) {
		super(name, factorGroup, urlGroupType, betterValue, paid, percentageDifference);
	}

	@Override
	public Class<Long> getFieldType() {
		return Long.class;
	}

	@Override
	public FactorAnalyzer<Long> createAnalyzer(SearchEngineFactorsList factorsList, ISearchEngineSettings settings) {
		return factorsList.getSiteanalyticsCompeteAnalyzer(settings.getHumanEmulationStrategy());
	}

	@Override
	public String getUrl() {
		return null;
	}
}
