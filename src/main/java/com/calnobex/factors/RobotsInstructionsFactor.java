/*
 * Describes a factor whose value is a RobotsResult from the robots package and uses the
 * six-argument superclass constructor. It takes its analyzer from the factors list without looking
 * at the search engine settings, and getUrl returns null.
 */
package com.calnobex.factors;

import com.calnobex.commons.io.searchengine.robots.data.RobotsResult;
import com.calnobex.commons.io.searchengine.searchengines.data.ISearchEngineSettings;

final class RobotsInstructionsFactor extends SearchEngineFactorType<RobotsResult> {
	RobotsInstructionsFactor(String name, FactorGroupType factorGroup, URLGroupType urlGroupType, BetterValue betterValue, boolean paid, boolean percentageDifference) {
		super(name, factorGroup, urlGroupType, betterValue, paid, percentageDifference);
	}

	/**
	 * {@inheritDoc }
	 */
	@Override
	public Class<RobotsResult> getFieldType() {
		return RobotsResult.class;
	}

	/**
	 * {@inheritDoc }
	 */
	@Override
	public FactorAnalyzer<RobotsResult> createAnalyzer(SearchEngineFactorsList factorsList, ISearchEngineSettings searchEngine) {
		// The searchEngine parameter is not used, so the result depends only on the factors list.
		return factorsList.getRobotsInstructionsAnalyzer();
	}

	/**
	 * {@inheritDoc }
	 */
	@Override
	public String getUrl() {
		return null;
	}
}
