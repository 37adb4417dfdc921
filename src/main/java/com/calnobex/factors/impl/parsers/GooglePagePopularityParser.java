/*
 * Binds the shared search-engine popularity logic to the GOOGLE_PAGE_POP factor and the GOOGLE
 * engine entry, passing the caller's engine settings through unchanged.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.io.searchengine.searchengines.SearchEngineList;
import com.calnobex.commons.io.searchengine.searchengines.data.ISearchEngineSettings;
import com.calnobex.factors.SearchEngineFactorsList;

public class GooglePagePopularityParser extends SearchEnginePopularityParser {

	public GooglePagePopularityParser(ISearchEngineSettings searchEngineSettings) {
		super(searchEngineSettings, SearchEngineFactorsList.GOOGLE_PAGE_POP, SearchEngineList.GOOGLE);
	}
}
