/*
 * Gives the popularity factor without making any request. check ignores all its arguments and
 * returns the factor type's null value, so the page reader is never touched.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.io.pagereader.PageReader;
import com.calnobex.commons.io.searchengine.captcha.SearchEngineManager;
import com.calnobex.commons.io.utils.IOLogger;
import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.factors.SearchEngineFactorType;

import java.io.IOException;
import java.util.Date;

public class TwitterPopularityParser extends ExternalServiceFactorParser<Long> {

	public TwitterPopularityParser(SearchEngineFactorType<Long> type) {
		super(type);
	}

	@Override
	public Long check(PageReader pageReader, SearchEngineManager searchEngineManager,
			IOLogger ioLogger, UnicodeURL url, Date endDate)
			throws IOException, InterruptedException {
		return getType().getNullValue();
	}
}
