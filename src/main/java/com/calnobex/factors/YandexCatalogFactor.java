/*
 * Describes a Boolean-valued search-engine factor; createAnalyzer passes both the settings' human
 * emulation strategy and this factor type to SearchEngineFactorsList, so the returned analyzer can
 * refer back to the factor.
 */
package com.calnobex.factors;

import com.calnobex.commons.io.searchengine.searchengines.data.ISearchEngineSettings;

final class YandexCatalogFactor extends SearchEngineFactorType<Boolean> {
	YandexCatalogFactor(String name, FactorGroupType factorGroup, URLGroupType urlGroupType, BetterValue betterValue, boolean paid, boolean percentageDifference) {
		super(name, factorGroup, urlGroupType, betterValue, paid, percentageDifference);
	}

	@Override
	public Class<Boolean> getFieldType() {
		return Boolean.class;
	}

	@Override
	public FactorAnalyzer<Boolean> createAnalyzer(SearchEngineFactorsList factorsList, ISearchEngineSettings settings) {
		return factorsList.getYandexCatalogAnalyzer(settings.getHumanEmulationStrategy(), this);
	}

	@Override
	public String getUrl() {
		// Null, because the factor has no service address.
		return null;
	}
}
