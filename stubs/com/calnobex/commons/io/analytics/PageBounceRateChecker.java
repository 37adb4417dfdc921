// Stand-in for the maker's shared library (com.calnobex.commons): reads the bounce rate (percent) of pages from a Google Analytics view.
package com.calnobex.commons.io.analytics;

import com.calnobex.commons.io.pagereader.PageReader;
import com.calnobex.commons.io.searchengine.searchengines.data.IGoogleAnalyticsSettings;
import com.calnobex.commons.io.utils.IOLogger;
import com.calnobex.commons.util.UnicodeURL;

import java.io.IOException;
import java.util.List;

public class PageBounceRateChecker {
	/** Sets the bounce rate of each page; 0 for a page the view has no row for. */
	public void check(List<Data> data, IOLogger logger, IGoogleAnalyticsSettings settings, PageReader pageReader) throws IOException {
		List<String[]> rows = AnalyticsReport.rows("bounce", settings);
		for (Data d : data) {
			d.bounceRate = 0d;
			for (String[] row : rows)
				if (new UnicodeURL(row[0]).equals(d.url))
					d.bounceRate = Double.parseDouble(row[1]);
		}
	}

	public static class Data {
		private final UnicodeURL url;
		private Double bounceRate;

		public Data(UnicodeURL url) {
			this.url = url;
		}

		public Double getBounceRate() {
			return bounceRate;
		}
	}
}
