/*
 * Defines a factor whose value is a SiteLoadTime object. Its analyzer is created from only the
 * human emulation strategy in the settings, so no other setting influences it.
 */
package com.calnobex.factors;

import com.calnobex.commons.io.searchengine.searchengines.data.ISearchEngineSettings;
import com.calnobex.factors.data.SiteLoadTime;

final class SiteLoadTimeFactor extends SearchEngineFactorType<SiteLoadTime> {
	SiteLoadTimeFactor(String name, FactorGroupType factorGroup, URLGroupType urlGroupType, BetterValue betterValue, boolean paid, boolean percentageDifference) {
		super(name, factorGroup, urlGroupType, betterValue, paid, percentageDifference);
	}

	@Override
	public Class<SiteLoadTime> getFieldType() {
		return SiteLoadTime.class;
	}

	@Override
	public FactorAnalyzer<SiteLoadTime> createAnalyzer(SearchEngineFactorsList factorsList, ISearchEngineSettings settings) {
		return factorsList.getAlexaSiteLoadTimeAnalyzer(settings.getHumanEmulationStrategy());
	}

	@Override
	public String getUrl() {
		// Returns null, so the factor has no URL.
		return null;
	}
}
