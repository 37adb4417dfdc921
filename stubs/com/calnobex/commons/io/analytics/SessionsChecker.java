// Stand-in for the maker's shared library (com.calnobex.commons): reads the number of sessions of a Google Analytics view.
package com.calnobex.commons.io.analytics;

import com.calnobex.commons.io.pagereader.PageReader;
import com.calnobex.commons.io.searchengine.searchengines.data.IGoogleAnalyticsSettings;
import com.calnobex.commons.io.utils.IOLogger;

import java.io.IOException;
import java.util.List;

public class SessionsChecker {
	public void check(List<SessionsData> data, IOLogger logger, IGoogleAnalyticsSettings settings, PageReader pageReader) throws IOException {
		for (String[] row : AnalyticsReport.rows("sessions", settings))
			data.add(new SessionsData(Integer.parseInt(row[1])));
	}

	public static class SessionsData {
		private final int count;

		SessionsData(int count) {
			this.count = count;
		}

		public int getCount() {
			return count;
		}
	}
}
