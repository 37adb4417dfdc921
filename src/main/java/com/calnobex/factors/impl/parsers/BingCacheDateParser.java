/*
 * Looks up a URL's cached copy through a Bing search engine and returns its cache date as epoch
 * milliseconds. check runs a Cached query from createSearchEngine and strips a pattern from the
 * result text. extractCachedUrl then rebuilds a cache-page address from the first cachedUrlPattern
 * match and the URL's IDN form. That page is read, and its first datePattern match is parsed with
 * a US-locale SimpleDateFormat. A missing match, too few URL pieces or an unparseable date gives
 * -1, while IOException and InterruptedException from the search or the page read propagate.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commmons.io.searchengine.SearchEngineListImpl;
import com.calnobex.commmons.io.searchengine.engines.web.bing.type.BingSearchEngineType;
import com.calnobex.commons.io.pagereader.PageReader;
import com.calnobex.commons.io.searchengine.captcha.SearchEngineManager;
import com.calnobex.commons.io.searchengine.searchengines.SearchEngine;
import com.calnobex.commons.io.searchengine.searchengines.SearchEngineList;
import com.calnobex.commons.io.searchengine.searchengines.SearchEngineQuery.Cached;
import com.calnobex.commons.io.searchengine.searchengines.data.ISearchEngineSettings;
import com.calnobex.commons.io.utils.IOLogger;
import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.factors.SearchEngineFactorsList;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BingCacheDateParser extends SearchEngineFactorParser<Long> {

	/**
	 * Decoded once at class load; by use, entries 0 to 2 are pieces of the rebuilt cache URL, 3 is
	 * the split regex, 4 is the removal regex and 5 is the date format pattern.
	 */
	private static final String[] STRINGS = {
			decode(""), decode(""), decode(""), decode(""), decode(""), decode("")
	};

	private static final Pattern datePattern = Pattern.compile(decode(""));

	private static final Pattern cachedUrlPattern = Pattern.compile(decode(""));

	private static final Logger logger = LoggerFactory.getLogger(BingCacheDateParser.class);
	
	public BingCacheDateParser(ISearchEngineSettings searchEngineSettings) {
		super(searchEngineSettings, SearchEngineFactorsList.BING_CACHE_DATE_FACTOR_TYPE, SearchEngineList.BING);
	}

	@Override
	public Long check(PageReader pageReader, SearchEngineManager searchEngineManager, IOLogger ioLog,
			UnicodeURL url, Date lowDate) throws IOException, InterruptedException {
		SearchEngine searchEngine = createSearchEngine();
		String stringResponse = searchEngine.search(pageReader, searchEngineManager, ioLog,
				new Cached(url), lowDate).getPageText();
		// replaceAll reads STRINGS[4] as a regex, and this cleanup runs before extractCachedUrl so
		// the cached-URL pattern sees the stripped text.
		stringResponse = stringResponse.replaceAll(STRINGS[4], "");
		String cachedUrl = extractCachedUrl(stringResponse, url);
		if (cachedUrl != null) {
			String page = pageReader.getContent(new UnicodeURL(cachedUrl)).createPage();
			Matcher matcher = datePattern.matcher(page);
			if (matcher.find()) {
				String date = matcher.group(1);
				// A fresh SimpleDateFormat is built per call because instances are not
				// thread-safe, and Locale.US keeps month and day names from depending on the
				// default locale.
				DateFormat format = new SimpleDateFormat(STRINGS[5], Locale.US);
				try {
					return format.parse(date).getTime();
				} catch (ParseException e) {
					// The parse failure is only logged, so control falls through to the -1 result.
					logger.error("", e);
				}
			}
		}
		return -1L;
	}

	@Override
	public SearchEngine createSearchEngine() {
		return ((BingSearchEngineType) SearchEngineListImpl.BING).createSearchEngine(false, searchEngineSettings);
	}

	/**
	 * Splits group 1 of the first match by STRINGS[3] and needs at least four pieces. For example,
	 * pieces [a, b, c, d, e] give STRINGS[0] + IDN url + STRINGS[1] + c + STRINGS[2] + d, so
	 * pieces 0, 1 and anything past 3 are dropped.
	 */
	private static String extractCachedUrl(String response, UnicodeURL url) {
		Matcher matcher = cachedUrlPattern.matcher(response);
		if (matcher.find()) {
			String cachedUrl = matcher.group(1);
			String[] splittedUrl = cachedUrl.split(STRINGS[3]);
			if (splittedUrl.length >= 4) {
				return STRINGS[0] + url.toIDNString() + STRINGS[1]
						+ splittedUrl[2] + STRINGS[2] + splittedUrl[3];
			}
		}
		return null;
	}

	/**
	 * Decodes a string stored XOR-encoded with a five-character key.
	 */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			// Each character takes its key from its position modulo 5, so the five keys repeat
			// along the string.
			switch (i % 5) {
				case 0: key = 77; break;
				case 1: key = 24; break;
				case 2: key = 44; break;
				case 3: key = 55; break;
				default: key = 15; break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
