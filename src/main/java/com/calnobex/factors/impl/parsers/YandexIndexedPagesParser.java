/*
 * Configures the shared indexed-pages parser for Yandex by passing it the caller's search
 * settings, the Yandex factor constant and the Yandex search engine.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.io.searchengine.searchengines.SearchEngineList;
import com.calnobex.commons.io.searchengine.searchengines.data.ISearchEngineSettings;
import com.calnobex.factors.SearchEngineFactorsList;

public class YandexIndexedPagesParser extends SearchEngineIndexedPagesParser {

	public YandexIndexedPagesParser(ISearchEngineSettings searchEngineSettings) {
		super(searchEngineSettings, SearchEngineFactorsList.YANDEX_INDEXED_PAGES_FACTOR_TYPE, SearchEngineList.YANDEX);
	}
}
