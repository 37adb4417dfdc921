/*
 * Describes a factor whose value is a DomainInfo and is built through the six-argument superclass
 * constructor. It gets its analyzer from createDomainInfoAnalyzer on the factors list, independent
 * of the search engine settings, and it reports no URL.
 */
package com.calnobex.factors;

import com.calnobex.commons.io.searchengine.searchengines.data.ISearchEngineSettings;
import com.calnobex.factors.data.DomainInfo;

final class DomainInfoFactor extends SearchEngineFactorType<DomainInfo> {
	DomainInfoFactor(String name, FactorGroupType factorGroup, URLGroupType urlGroupType, BetterValue betterValue, boolean paid, boolean percentageDifference) {
		super(name, factorGroup, urlGroupType, betterValue, paid, percentageDifference);
	}
	
	/**
	 * {@inheritDoc }
	 */
	@Override
	public Class<DomainInfo> getFieldType() {
		return DomainInfo.class;
	}

	/**
	 * {@inheritDoc }
	 */
	@Override
	public FactorAnalyzer<DomainInfo> createAnalyzer(SearchEngineFactorsList factorsList, ISearchEngineSettings searchEngine) {
		// The searchEngine argument is not used when building this analyzer.
		return factorsList.createDomainInfoAnalyzer();
	}

	/**
	 * {@inheritDoc }
	 */
	@Override
	public String getUrl() {
		return null;
	}
}
