/*
 * Measures a page's size by reading it through the page reader with a dedicated content validator.
 * It returns the content length reported by that read, and a failed read becomes a sentinel value
 * instead of an exception.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.io.pagereader.ContentValidator;
import com.calnobex.commons.io.pagereader.PageReader;
import com.calnobex.commons.io.pagereader.PageReaderContent;
import com.calnobex.commons.io.pagereader.ReadURLSettingsBuilder;
import com.calnobex.commons.io.searchengine.captcha.SearchEngineManager;
import com.calnobex.commons.io.utils.IOLogger;
import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.factors.SearchEngineFactorsList;

import java.io.IOException;
import java.util.Date;

public class SizePageParser extends PageFactorParser<Long> {
	/**
	 * Built once per parser instance and put into the settings of every read, so all size checks
	 * made by one instance share this validator.
	 */
	private ContentValidator contentValidator = new SizePageContentValidator(null);

	public SizePageParser() {
		super(SearchEngineFactorsList.SIZE_PAGE_INFO_FACTOR_TYPE);
	}

	@Override
	public Long check(PageReader pageReader, SearchEngineManager manager, IOLogger ioLogger,
			UnicodeURL url, Date endDate)
			throws IOException, InterruptedException {
		
        PageReaderContent content;
		try {
			content = pageReader.getContent(url, new ReadURLSettingsBuilder().setValidator(contentValidator).build());
		} catch (IOException e) {
			// -2 marks a read failure, so callers can tell it apart from a length that a
			// successful read returned.
			return -2L;
		}

		return content.getContentLength();
	}

}
