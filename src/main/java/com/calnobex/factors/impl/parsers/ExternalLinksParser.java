/*
 * Counts the remote links on a page for the external links factor. check reads the page with
 * no-follow settings, builds a URLCollector over the page relative to the checked URL and returns
 * how many URLs it reports as remote.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.io.pagereader.PageReader;
import com.calnobex.commons.io.pagereader.PageReaderContent;
import com.calnobex.commons.io.pagereader.ReadURLSettingsBuilder;
import com.calnobex.commons.io.searchengine.captcha.SearchEngineManager;
import com.calnobex.commons.io.utils.IOLogger;
import com.calnobex.commons.io.utils.URLCollector;
import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.factors.SearchEngineFactorsList;

import java.io.IOException;
import java.util.Date;

public class ExternalLinksParser extends PageFactorParser<Integer> {
    public ExternalLinksParser() {
        super(SearchEngineFactorsList.EXTERNAL_LINKS_FACTOR_TYPE);
    }

    @Override
    public Integer check(PageReader pageReader, SearchEngineManager searchEngineManager, IOLogger logger, UnicodeURL url, Date queryTime) throws IOException, InterruptedException {
        PageReaderContent page;
        try {
            // The 7 goes to getContent with the URL, reader and settings.
            page = getContent(url, pageReader, ReadURLSettingsBuilder.createNoFollow(), 7);
        } catch (IOException e1) {
            // An IOException while reading becomes the result -2, which a real count can never be.
            // InterruptedException is still thrown to the caller.
            return -2;
        }

        URLCollector collector = new URLCollector(url, page.createPage());
        // Only URLs of type URL_TYPE_REMOTE are counted, so a page with no remote links gives 0.
        return collector.getUrls(URLCollector.URL_TYPE_REMOTE).size();
    }
}
