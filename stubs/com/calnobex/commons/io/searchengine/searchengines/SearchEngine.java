// Stand-in for the maker's shared library (com.calnobex.commons): asks a search engine one query and reads its answer page.
package com.calnobex.commons.io.searchengine.searchengines;

import com.calnobex.commons.io.pagereader.PageReader;
import com.calnobex.commons.io.searchengine.captcha.SearchEngineManager;
import com.calnobex.commons.io.searchengine.searchengines.type.SearchEngineType;
import com.calnobex.commons.io.utils.IOLogger;
import com.calnobex.commons.util.UnicodeURL;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchEngine {
	private static final Pattern COUNT = Pattern.compile("About ([\\d,]+) results");
	private static final Pattern CACHE_DATE = Pattern.compile("as it appeared on (\\d{4}-\\d{2}-\\d{2})");

	private final SearchEngineType type;
	private final boolean secure;

	public SearchEngine(SearchEngineType type, boolean secure) {
		this.type = type;
		this.secure = secure;
	}

	public SearchEngineType getType() {
		return type;
	}

	public Result search(PageReader pageReader, SearchEngineManager searchEngineManager, IOLogger ioLogger, SearchEngineQuery query, Date lowDate) throws IOException, InterruptedException {
		UnicodeURL url = new UnicodeURL((secure ? "https://" : "http://") + type.getSearchAddress() + URLEncoder.encode(query.getText(), StandardCharsets.UTF_8));
		if (ioLogger != null)
			ioLogger.log(type.getName() + ": " + query.getText());
		return new Result(pageReader.getContent(url).createPage());
	}

	/** The answer page of one query. */
	public static class Result {
		private final String pageText;

		Result(String pageText) {
			this.pageText = pageText;
		}

		public String getPageText() {
			return pageText;
		}

		/** @return the number of results the page states, -1 when it states none */
		public long getNumberOfResults() {
			Matcher m = COUNT.matcher(pageText);
			return m.find() ? Long.parseLong(m.group(1).replace(",", "")) : -1;
		}

		/** @return the date of the cached copy the page shows, in milliseconds (UTC midnight), -1 when it shows none */
		public long getCacheDate() {
			Matcher m = CACHE_DATE.matcher(pageText);
			return m.find() ? LocalDate.parse(m.group(1)).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli() : -1;
		}
	}
}
