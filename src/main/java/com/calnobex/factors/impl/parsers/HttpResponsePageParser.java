/*
 * Asks the page reader's connection info for the page's response code, passing false as the second
 * argument.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.io.pagereader.PageReader;
import com.calnobex.commons.io.searchengine.captcha.SearchEngineManager;
import com.calnobex.commons.io.utils.IOLogger;
import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.factors.SearchEngineFactorsList;

import java.io.IOException;
import java.util.Date;

/**
 * HTTP response code of the page itself (a redirect gives its own 3xx code)
 */
public class HttpResponsePageParser extends PageFactorParser<Integer> {
	public HttpResponsePageParser() {
		super(SearchEngineFactorsList.HTTP_RESPONSE_CODE_FACTOR_TYPE);
	}

	@Override
	public Integer check(PageReader pageReader, SearchEngineManager searchEngineManager,
			IOLogger ioLogger, UnicodeURL url, Date lowDate) throws IOException,
			InterruptedException {
		try {
			return pageReader.getPageReaderConnectionInfo().getResponseCode(url, false);
		} catch (IOException e) {
			return getType().getNullValue();
		}
	}
}
