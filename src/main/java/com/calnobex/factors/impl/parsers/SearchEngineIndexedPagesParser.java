/*
 * Counts a site's indexed pages by running a site-indexed query through the search engine that
 * SearchEngineList returns for this parser's settings and type, and returns the engine's result
 * count.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.io.pagereader.PageReader;
import com.calnobex.commons.io.searchengine.captcha.SearchEngineManager;
import com.calnobex.commons.io.searchengine.searchengines.SearchEngine;
import com.calnobex.commons.io.searchengine.searchengines.SearchEngineList;
import com.calnobex.commons.io.searchengine.searchengines.SearchEngineQuery;
import com.calnobex.commons.io.searchengine.searchengines.data.ISearchEngineSettings;
import com.calnobex.commons.io.searchengine.searchengines.type.SearchEngineType;
import com.calnobex.commons.io.utils.IOLogger;
import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.factors.SearchEngineFactorType;

import java.io.IOException;
import java.util.Date;

public abstract class SearchEngineIndexedPagesParser extends SearchEngineFactorParser<Long> {
    protected SearchEngineIndexedPagesParser(ISearchEngineSettings searchEngineSettings, SearchEngineFactorType<Long> factorType, SearchEngineType searchEngineType) {
        super(searchEngineSettings, factorType, searchEngineType);
    }

    @Override
    public Long check(PageReader pr, SearchEngineManager sem, IOLogger logger, UnicodeURL url, Date date) throws IOException, InterruptedException {
        // The engine is looked up again from the shared SearchEngineList instance on every check.
        SearchEngine searchEngine = this.createSearchEngine();
        long indexedResult = searchEngine.search(pr, sem, logger, new SearchEngineQuery.SiteIndexed(url), date).getNumberOfResults();

        // Only -1 and -3 are turned into 0; any other value, including other negatives such as -2,
        // is returned unchanged.
        if (indexedResult == -1 || indexedResult == -3) {
            indexedResult = 0;
        }

        return indexedResult;
    }

    @Override
    public SearchEngine createSearchEngine() {
        return SearchEngineList.getInstance().get(this.searchEngineSettings, this.searchEngineType);
    }
}
