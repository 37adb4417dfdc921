/*
 * Binds the shared search-engine popularity logic to the MSN factor, which queries the BING engine
 * entry.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.io.searchengine.searchengines.SearchEngineList;
import com.calnobex.commons.io.searchengine.searchengines.data.ISearchEngineSettings;
import com.calnobex.factors.SearchEngineFactorsList;

public class MSNPopularityParser extends SearchEnginePopularityParser {

	public MSNPopularityParser(ISearchEngineSettings searchEngineSettings) {
		super(searchEngineSettings, SearchEngineFactorsList.MSN, SearchEngineList.BING);
	}
}
