/*
 * Reports how many results a search engine returns for a backlink query on a URL. check gets an
 * engine from createSearchEngine, which looks it up in the shared SearchEngineList by the stored
 * settings and engine type. It then runs a BackLink query for the URL and date and returns the
 * engine's result count.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.io.pagereader.PageReader;
import com.calnobex.commons.io.searchengine.captcha.SearchEngineManager;
import com.calnobex.commons.io.searchengine.searchengines.SearchEngine;
import com.calnobex.commons.io.searchengine.searchengines.SearchEngineList;
import com.calnobex.commons.io.searchengine.searchengines.SearchEngineQuery.BackLink;
import com.calnobex.commons.io.searchengine.searchengines.data.ISearchEngineSettings;
import com.calnobex.commons.io.searchengine.searchengines.type.SearchEngineType;
import com.calnobex.commons.io.utils.IOLogger;
import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.factors.SearchEngineFactorType;

import java.io.IOException;
import java.util.Date;

public class SearchEnginePopularityParser extends SearchEngineFactorParser<Long> {

    protected SearchEnginePopularityParser(ISearchEngineSettings searchEngineSettings, SearchEngineFactorType<Long> type, SearchEngineType searchEngineType) {
        super(searchEngineSettings, type, searchEngineType);
        // With assertions enabled, only engine types that report a results count are accepted,
        // since check returns that count.
        assert searchEngineType.hasResultsCount();
    }

    @Override
    public Long check(PageReader pageReader, SearchEngineManager captchaManager, IOLogger logger, UnicodeURL url, Date date) throws IOException, InterruptedException {
        // A fresh engine lookup happens on each call, and the captcha manager and logger go
        // straight to its search.
        return createSearchEngine().search(pageReader, captchaManager, logger, new BackLink(url), date).getNumberOfResults();
    }

    @Override
    public SearchEngine createSearchEngine() {
        return SearchEngineList.getInstance().get(searchEngineSettings, searchEngineType);
    }
}
