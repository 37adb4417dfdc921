/*
 * Reports whether a sitemap can be found for a URL. The detector's result becomes true when it
 * finds at least one location and false when it finds none. An IOException from the lookup is
 * logged and gives a null result instead of propagating.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.io.pagereader.PageReader;
import com.calnobex.commons.io.searchengine.captcha.SearchEngineManager;
import com.calnobex.commons.io.utils.IOLogger;
import com.calnobex.commons.io.utils.sitemap.impl.SitemapDetectorImpl;
import com.calnobex.commons.util.UnicodeURL;

import java.io.IOException;
import java.util.Collection;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SitemapAvailabilityParser
		 {
	private static final Logger logger = LoggerFactory.getLogger(SitemapAvailabilityParser.class);

	public Boolean check(PageReader pageReader, SearchEngineManager manager,
			IOLogger ioLogger, UnicodeURL url, Date endDate)
			throws IOException, InterruptedException {
		try {
			Collection sitemaps = new SitemapDetectorImpl().getLocation(url, pageReader);
			return !sitemaps.isEmpty();
		} catch (IOException e) {
			logger.error("", e);
		}
		return null;
	}
}
