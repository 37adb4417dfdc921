/*
 * Reuses the GoogleCacheDateParser logic with the Yandex cache date factor and the YANDEX engine
 * entry.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.io.searchengine.searchengines.SearchEngineList;
import com.calnobex.commons.io.searchengine.searchengines.data.ISearchEngineSettings;
import com.calnobex.factors.SearchEngineFactorsList;

public class YandexCacheDateParser extends GoogleCacheDateParser {

	public YandexCacheDateParser(ISearchEngineSettings searchEngineSettings) {
		super(searchEngineSettings, SearchEngineFactorsList.YANDEX_CACHE_DATE_FACTOR_TYPE, SearchEngineList.YANDEX);
	}
}
