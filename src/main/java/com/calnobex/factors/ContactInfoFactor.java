/*
 * Describes a String-valued factor whose analyzer is built from the human emulation strategy
 * alone.
 */
package com.calnobex.factors;

import com.calnobex.commons.io.searchengine.searchengines.data.ISearchEngineSettings;

final class ContactInfoFactor extends SearchEngineFactorType<String> {
	ContactInfoFactor(String name, FactorGroupType factorGroup, URLGroupType urlGroupType, BetterValue betterValue, boolean paid, boolean percentageDifference) {
		super(name, factorGroup, urlGroupType, betterValue, paid, percentageDifference);
	}

	@Override
	public Class<String> getFieldType() {
		return String.class;
	}

	/**
	 * The settings object itself never reaches getContactInfoAnalyzer; only the strategy it
	 * returns is passed, and the factor itself is not handed over.
	 */
	@Override
	public FactorAnalyzer<String> createAnalyzer(SearchEngineFactorsList factorsList, ISearchEngineSettings settings) {
		return factorsList.getContactInfoAnalyzer(settings.getHumanEmulationStrategy());
	}

	@Override
	public String getUrl() {
		return null;
	}
}
