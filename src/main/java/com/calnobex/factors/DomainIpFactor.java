/*
 * Describes an IP-valued factor whose analyzer does not depend on the search engine settings at
 * all.
 */
package com.calnobex.factors;

import com.calnobex.commons.io.searchengine.searchengines.data.ISearchEngineSettings;
import com.calnobex.commons.io.utils.ip.data.IP;

final class DomainIpFactor extends SearchEngineFactorType<IP> {
	DomainIpFactor(String name, FactorGroupType factorGroup, URLGroupType urlGroupType, BetterValue betterValue, boolean paid, boolean percentageDifference) {
		super(name, factorGroup, urlGroupType, betterValue, paid, percentageDifference);
	}

	@Override
	public Class<IP> getFieldType() {
		return IP.class;
	}

	@Override
	public FactorAnalyzer<IP> createAnalyzer(SearchEngineFactorsList factorsList, ISearchEngineSettings settings) {
		// The settings argument is ignored; getDomainIpAnalyzer takes nothing, so every settings
		// object leads to the same call.
		return factorsList.getDomainIpAnalyzer();
	}

	@Override
	public String getUrl() {
		return null;
	}
}
