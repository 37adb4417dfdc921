/*
 * Counts the links on a page. The page is fetched through the base class's getContent with
 * no-follow read settings, and its text is handed to a URL collector. The method returns how many
 * local and remote URLs the collector finds, and a failed fetch returns -2.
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
import java.util.Collection;
import java.util.Date;

public class TotalLinksParser extends PageFactorParser<Integer> {

	public TotalLinksParser() {
		super(SearchEngineFactorsList.TOTAL_LINKS_FACTOR_TYPE);
	}

	@Override
	public Integer check(PageReader pageReader, SearchEngineManager searchEngineManager,
			IOLogger ioLogger, UnicodeURL url, Date endDate)
			throws IOException, InterruptedException {
        PageReaderContent content;
		try {
			content = this.getContent(url, pageReader, ReadURLSettingsBuilder.createNoFollow(), 7);
		} catch (IOException e) {
			return -2;
		}
		URLCollector collector = new URLCollector(url, content.createPage());
		// The result is the size of this collection, so whether a repeated link counts more than
		// once depends on the collector.
		Collection<?> links = collector.getUrls(URLCollector.URL_TYPE_LOCAL_REMOTE);
		return links.size();
	}
}
