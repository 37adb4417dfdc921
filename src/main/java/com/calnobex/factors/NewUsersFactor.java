package com.calnobex.factors;

import com.calnobex.commons.io.searchengine.searchengines.data.ISearchEngineSettings;

final class NewUsersFactor extends SearchEngineFactorType<Integer> {
	NewUsersFactor(String name, FactorGroupType factorGroup, URLGroupType urlTypeGroup, BetterValue betterValue, boolean paid, boolean percentageDifference) {
		super(name, factorGroup, urlTypeGroup, betterValue, paid, percentageDifference);
	}

	@Override
	public Class<Integer> getFieldType() {
		return Integer.class;
	}

	@Override
	public FactorAnalyzer<Integer> createAnalyzer(SearchEngineFactorsList factorsList, ISearchEngineSettings settings) {
		return factorsList.getNewUsersAnalyzer(settings, settings.getGoogleAnalyticsSettings().isUseSubdomains());
	}

	@Override
	public String getUrl() {
		return null;
	}
}
