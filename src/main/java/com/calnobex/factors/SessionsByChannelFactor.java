/*
 * Defines a factor whose value is a ChannelsVisits object rather than a number, with its analyzer
 * built by the shared factors list from the settings. getFieldType and createAnalyzer must agree
 * on that type.
 */
package com.calnobex.factors;

import com.calnobex.commons.io.searchengine.searchengines.data.ISearchEngineSettings;
import com.calnobex.factors.data.ChannelsVisits;

final class SessionsByChannelFactor extends SearchEngineFactorType<ChannelsVisits> {
	SessionsByChannelFactor(String name, FactorGroupType factorGroup, URLGroupType urlGroupType, BetterValue betterValue, boolean paid, boolean percentageDifference) {
		super(name, factorGroup, urlGroupType, betterValue, paid, percentageDifference);
	}

	@Override
	public Class<ChannelsVisits> getFieldType() {
		return ChannelsVisits.class;
	}

	@Override
	public FactorAnalyzer<ChannelsVisits> createAnalyzer(SearchEngineFactorsList factorsList, ISearchEngineSettings settings) {
		return factorsList.getSessionsByChannelAnalyzer(settings);
	}

	@Override
	public String getUrl() {
		// Returning null leaves this factor without a URL of its own.
		return null;
	}
}
