// Stand-in for the maker's shared library (com.calnobex.commons): reads the number of new users of a Google Analytics view.
package com.calnobex.commons.io.analytics;

import com.calnobex.commons.io.pagereader.PageReader;
import com.calnobex.commons.io.searchengine.searchengines.data.IGoogleAnalyticsSettings;
import com.calnobex.commons.io.utils.IOLogger;

import java.io.IOException;
import java.util.List;

public class NewUsersChecker {
	public void check(List<NewUsersData> data, IOLogger logger, IGoogleAnalyticsSettings settings, PageReader pageReader) throws IOException {
		for (String[] row : AnalyticsReport.rows("newusers", settings))
			data.add(new NewUsersData(Integer.parseInt(row[1])));
	}

	public static class NewUsersData {
		private final int count;

		NewUsersData(int count) {
			this.count = count;
		}

		public int getCount() {
			return count;
		}
	}
}
