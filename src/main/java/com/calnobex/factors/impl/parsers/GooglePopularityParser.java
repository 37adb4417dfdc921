/*
 * Binds the shared search-engine popularity logic to the GOOGLE factor and the GOOGLE engine
 * entry, passing the caller's settings through.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.io.searchengine.searchengines.SearchEngineList;
import com.calnobex.commons.io.searchengine.searchengines.data.ISearchEngineSettings;
import com.calnobex.factors.SearchEngineFactorsList;

public class GooglePopularityParser extends SearchEnginePopularityParser {

	public GooglePopularityParser(ISearchEngineSettings searchEngineSettings) {
		super(searchEngineSettings, SearchEngineFactorsList.GOOGLE, SearchEngineList.GOOGLE);
	}
}
