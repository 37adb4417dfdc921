/*
 * Describes an Integer-valued factor whose analyzer is built from the human emulation strategy in
 * the settings.
 */
package com.calnobex.factors;

import com.calnobex.commons.io.searchengine.searchengines.data.ISearchEngineSettings;

final class DiggFactor extends SearchEngineFactorType<Integer> {
	DiggFactor(String name, FactorGroupType factorGroup, URLGroupType urlGroupType, BetterValue betterValue, boolean paid, boolean percentageDifference) {
		super(name, factorGroup, urlGroupType, betterValue, paid, percentageDifference);
	}

	@Override
	public Class<Integer> getFieldType() {
		return Integer.class;
	}

	/**
	 * Unlike the Delicious factor, no factor type is passed; the factors list defines only one
	 * Digg constant, the OUTSIDE_DOMAIN DIGG_NUMBER_FACTOR_TYPE.
	 */
	@Override
	public FactorAnalyzer<Integer> createAnalyzer(SearchEngineFactorsList factorsList, ISearchEngineSettings settings) {
		return factorsList.getDiggNumberOfResultsAnalyzer(settings.getHumanEmulationStrategy());
	}

	@Override
	public String getUrl() {
		return null;
	}
}
