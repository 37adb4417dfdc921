/*
 * Page-level Blex rank factor. It hands the full settings and this instance to
 * SearchEngineFactorsList to get its analyzer.
 */
package com.calnobex.factors;

import com.calnobex.commons.io.searchengine.searchengines.data.ISearchEngineSettings;

final class PageBlexRankFactor extends BlexRankFactor
{
	PageBlexRankFactor(String name, URLGroupType urlGroupType)
	{
		super(name, urlGroupType);
	}

	@Override
	public FactorAnalyzer<Integer> createAnalyzer(SearchEngineFactorsList factorsList, ISearchEngineSettings settings)
	{
		return factorsList.getPageBlexRankAnalyzer(settings, this);
	}
}
