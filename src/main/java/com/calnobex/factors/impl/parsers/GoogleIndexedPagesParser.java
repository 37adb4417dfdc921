/*
 * Binds the indexed-pages lookup to the Google engine and the Google indexed-pages factor type;
 * all search logic comes from SearchEngineIndexedPagesParser.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.io.searchengine.searchengines.SearchEngineList;
import com.calnobex.commons.io.searchengine.searchengines.data.ISearchEngineSettings;
import com.calnobex.factors.SearchEngineFactorsList;

public class GoogleIndexedPagesParser extends SearchEngineIndexedPagesParser {

	public GoogleIndexedPagesParser(ISearchEngineSettings searchEngineSettings) {
		super(searchEngineSettings, SearchEngineFactorsList.GOOGLE_INDEXED_PAGES_FACTOR_TYPE, SearchEngineList.GOOGLE);
	}
}
