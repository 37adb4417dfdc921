/*
 * Binds the shared indexed-pages logic to the Yahoo indexed-pages factor and the YAHOO engine
 * entry.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.io.searchengine.searchengines.SearchEngineList;
import com.calnobex.commons.io.searchengine.searchengines.data.ISearchEngineSettings;
import com.calnobex.factors.SearchEngineFactorsList;

public class YahooIndexedPagesParser extends SearchEngineIndexedPagesParser {

	public YahooIndexedPagesParser(ISearchEngineSettings searchEngineSettings) {
		super(searchEngineSettings, SearchEngineFactorsList.YAHOO_INDEXED_PAGES_FACTOR_TYPE, SearchEngineList.YAHOO);
	}
}
