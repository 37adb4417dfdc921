/*
 * Binds the shared indexed-pages parsing of SearchEngineIndexedPagesParser to the Bing
 * indexed-pages factor type and the Bing engine, with no logic of its own.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.io.searchengine.searchengines.SearchEngineList;
import com.calnobex.commons.io.searchengine.searchengines.data.ISearchEngineSettings;
import com.calnobex.factors.SearchEngineFactorsList;

/**
 * 
 * Parse number of indexed pages from bing search engine
 * {@link com.calnobex.factors.impl.parsers.SearchEngineIndexedPagesParser SearchEngineIndexedPagesParser}}
 *
 */
public class BingIndexedPagesParser extends SearchEngineIndexedPagesParser {

	public BingIndexedPagesParser(ISearchEngineSettings searchEngineSettings)
	{
		super(searchEngineSettings, SearchEngineFactorsList.BING_INDEXED_PAGES_FACTOR_TYPE, SearchEngineList.BING);
	}
}
