/*
 * Reuses the GoogleCacheDateParser logic with the Yahoo cache date factor and the YAHOO engine
 * entry.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.io.searchengine.searchengines.SearchEngineList;
import com.calnobex.commons.io.searchengine.searchengines.data.ISearchEngineSettings;
import com.calnobex.factors.SearchEngineFactorsList;

public class YahooCacheDateParser extends GoogleCacheDateParser {

	public YahooCacheDateParser(ISearchEngineSettings searchEngineSettings) {
		super(searchEngineSettings, SearchEngineFactorsList.YAHOO_CACHE_DATE_FACTOR_TYPE, SearchEngineList.YAHOO);
	}
}
