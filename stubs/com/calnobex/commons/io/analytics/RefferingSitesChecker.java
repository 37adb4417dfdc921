// Stand-in for the maker's shared library (com.calnobex.commons): reads from a Google Analytics view the sessions referred from pages (a URL and the pages below it).
package com.calnobex.commons.io.analytics;

import com.calnobex.commons.io.pagereader.PageReader;
import com.calnobex.commons.io.searchengine.searchengines.data.IGoogleAnalyticsSettings;
import com.calnobex.commons.io.utils.IOLogger;
import com.calnobex.commons.util.UnicodeURL;

import java.io.IOException;
import java.util.List;

public class RefferingSitesChecker {
	private final boolean useSubdomains;

	public RefferingSitesChecker(boolean useSubdomains) {
		this.useSubdomains = useSubdomains;
	}

	/** Sets for each URL the sum of the sessions of the matching rows. */
	public void check(List<? extends UrlData> data, IOLogger logger, IGoogleAnalyticsSettings settings, PageReader pageReader) throws IOException {
		List<String[]> rows = AnalyticsReport.rows(metric(), settings);
		for (UrlData d : data) {
			d.value = 0;
			for (String[] row : rows)
				if (matches(new UnicodeURL(row[0]), d.url))
					d.value += Integer.parseInt(row[1]);
		}
	}

	String metric() {
		return "referrer";
	}

	boolean matches(UnicodeURL row, UnicodeURL url) {
		String host = row.getIDNHost();
		return (host.equals(url.getIDNHost()) || useSubdomains && host.endsWith("." + url.getIDNHost())) && row.getPath().startsWith(url.getPath());
	}

	public static class UrlData {
		private final UnicodeURL url;
		private Integer value;

		public UrlData(UnicodeURL url) {
			this.url = url;
		}

		public Integer getValue() {
			return value;
		}
	}
}
