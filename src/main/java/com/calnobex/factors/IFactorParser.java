package com.calnobex.factors;

import com.calnobex.commons.io.pagereader.PageReader;
import com.calnobex.commons.io.searchengine.captcha.SearchEngineManager;
import com.calnobex.commons.io.utils.IOLogger;
import com.calnobex.commons.util.UnicodeURL;

import java.io.IOException;
import java.util.Date;
import java.util.List;

/**
 * Computes the value of one factor for a bulk of URLs.
 */
public interface IFactorParser<T> {
	String NA_DATA = "N/A";
	String NOT_FOUND = "Not found";
	Date NA_DATE = new Date(0);

	/**
	 * @return one value per url, in the order of the urls
	 */
	List<T> check(PageReader pageReader, SearchEngineManager searchEngineManager, IOLogger logger, List<UnicodeURL> urls, Date date) throws IOException, InterruptedException;

	/**
	 * @return how many urls one call of check takes
	 */
	int bulkSize();
}
