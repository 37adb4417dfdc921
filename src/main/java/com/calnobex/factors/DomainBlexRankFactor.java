/*
 * Domain-level Blex rank factor. Its analyzer is built from the full settings together with this
 * instance, rather than from the strategy alone.
 */
package com.calnobex.factors;

import com.calnobex.commons.io.searchengine.searchengines.data.ISearchEngineSettings;

final class DomainBlexRankFactor extends BlexRankFactor
{
	DomainBlexRankFactor(String name, URLGroupType urlGroupType)
	{
		super(name, urlGroupType);
	}

	@Override
	public FactorAnalyzer<Integer> createAnalyzer(SearchEngineFactorsList factorsList, ISearchEngineSettings settings)
	{
		return factorsList.getDomainBlexRankAnalyzer(settings, this);
	}
}
