// Stand-in for the maker's shared library (com.calnobex.commons): reads the number of unique sessions of a Google Analytics view.
package com.calnobex.commons.io.analytics;

import com.calnobex.commons.io.pagereader.PageReader;
import com.calnobex.commons.io.searchengine.searchengines.data.IGoogleAnalyticsSettings;
import com.calnobex.commons.io.utils.IOLogger;

import java.io.IOException;
import java.util.List;

public class UniqueSessionsChecker {
	public void check(List<UniqueVisitsData> data, IOLogger logger, IGoogleAnalyticsSettings settings, PageReader pageReader) throws IOException {
		for (String[] row : AnalyticsReport.rows("unique", settings))
			data.add(new UniqueVisitsData(Integer.parseInt(row[1])));
	}

	public static class UniqueVisitsData {
		private final int count;

		UniqueVisitsData(int count) {
			this.count = count;
		}

		public int getCount() {
			return count;
		}
	}
}
