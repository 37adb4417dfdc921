/*
 * Reports a page's Content-Type as a string factor, returning IFactorParser.NA_DATA when the fetch
 * throws IOException.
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

public class ContentTypePageParser extends PageFactorParser<String> {
	public ContentTypePageParser() {
		super(SearchEngineFactorsList.CONTENT_TYPE_FACTOR_TYPE);
	}

	@Override
	public String check(PageReader pageReader, SearchEngineManager searchEngineManager,
			IOLogger ioLogger, UnicodeURL url, Date lowDate) throws IOException,
			InterruptedException {
		PageReaderContent pageContent;
		try {
			pageContent = pageReader.getContent(url);
		} catch (IOException e) {
			// if there is exception then we have Not Available response
			return IFactorParser.NA_DATA;
		}
		// A null type becomes an empty string, so a reachable page with no type gives "" while an
		// unreachable one gives NA_DATA, keeping the two cases apart.
		String result = pageContent.getContentType();
		if (result == null)
			result = "";
		return result;
	}
}
