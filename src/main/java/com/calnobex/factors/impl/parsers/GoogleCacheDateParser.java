/*
 * Fetches the cache date of a url by running a cached-copy query through a search engine that is
 * looked up for the configured settings and engine type.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.io.pagereader.PageReader;
import com.calnobex.commons.io.searchengine.captcha.SearchEngineManager;
import com.calnobex.commons.io.searchengine.searchengines.SearchEngine;
import com.calnobex.commons.io.searchengine.searchengines.SearchEngineList;
import com.calnobex.commons.io.searchengine.searchengines.SearchEngineQuery.Cached;
import com.calnobex.commons.io.searchengine.searchengines.data.ISearchEngineSettings;
import com.calnobex.commons.io.searchengine.searchengines.type.SearchEngineType;
import com.calnobex.commons.io.utils.IOLogger;
import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.factors.SearchEngineFactorType;
import com.calnobex.factors.SearchEngineFactorsList;

import java.io.IOException;
import java.util.Date;

/**
 * Date (millis, -1 when none) of the copy of a page that a search engine keeps in its cache
 */
public class GoogleCacheDateParser extends SearchEngineFactorParser<Long> {

	public GoogleCacheDateParser(ISearchEngineSettings searchEngineSettings) {
		// Defaults to the Google cache date factor and the Google engine; the protected
		// constructor lets a subclass name another factor type and engine.
		this(searchEngineSettings, SearchEngineFactorsList.GOOGLE_CACHE_DATE_FACTOR_TYPE, SearchEngineList.GOOGLE);
	}

	protected GoogleCacheDateParser(ISearchEngineSettings searchEngineSettings, SearchEngineFactorType<Long> type, SearchEngineType searchEngineType) {
		super(searchEngineSettings, type, searchEngineType);
	}

	@Override
	public Long check(PageReader pageReader, SearchEngineManager searchEngineManager, IOLogger ioLog,
			UnicodeURL url, Date lowDate) throws IOException, InterruptedException {
		// A new engine is looked up on each call; lowDate is passed through to the search, and the
		// result's getCacheDate is returned as is.
		return createSearchEngine().search(pageReader, searchEngineManager, ioLog, new Cached(url), lowDate).getCacheDate();
	}

	@Override
	public SearchEngine createSearchEngine() {
		// Uses the inherited settings and engine type fields to pick the engine from the shared
		// SearchEngineList instance.
		return SearchEngineList.getInstance().get(searchEngineSettings, searchEngineType);
	}
}
