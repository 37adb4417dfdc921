/*
 * Reads the page once through the page reader and reports its Last-Modified time in milliseconds.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.io.pagereader.PageReader;
import com.calnobex.commons.io.pagereader.PageReaderContent;
import com.calnobex.commons.io.searchengine.captcha.SearchEngineManager;
import com.calnobex.commons.io.utils.IOLogger;
import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.factors.IFactorParser;
import com.calnobex.factors.SearchEngineFactorsList;

import java.io.IOException;
import java.util.Date;

/**
 * Last-Modified header of the page in milliseconds
 */
public class LastModifiedFactorParser extends PageFactorParser<Long> {
	public LastModifiedFactorParser() {
		super(SearchEngineFactorsList.LAST_MODIFIED_FACTOR_TYPE);
	}

	@Override
	public Long check(PageReader pageReader, SearchEngineManager searchEngineManager,
			IOLogger ioLogger, UnicodeURL url, Date lowDate) throws IOException,
			InterruptedException {
		PageReaderContent pageContent;
		try {
			pageContent = pageReader.getContent(url);
		} catch (IOException e) {
			// A failed read and a missing header both end as NA_DATE's time, so callers test one
			// value for "unknown".
			return IFactorParser.NA_DATE.getTime();
		}
		long lastModified = pageContent.getLastModified();
		// -1 is treated as no header present.
		return lastModified == -1 ? IFactorParser.NA_DATE.getTime() : lastModified;
	}
}
