// Stand-in for the maker's shared library (com.calnobex.commons): reads the sessions per traffic channel of a Google Analytics view.
package com.calnobex.commons.io.analytics;

import com.calnobex.commons.io.pagereader.PageReader;
import com.calnobex.commons.io.searchengine.searchengines.data.IGoogleAnalyticsSettings;
import com.calnobex.commons.io.utils.IOLogger;

import java.io.IOException;
import java.util.List;

public class SessionsByChannelsChecker {
	public void check(List<ChannelData> data, IOLogger logger, IGoogleAnalyticsSettings settings, PageReader pageReader) throws IOException {
		for (String[] row : AnalyticsReport.rows("channel", settings))
			data.add(new ChannelData(row[0], Integer.parseInt(row[1])));
	}

	public static class ChannelData {
		private final String channel;
		private final int visits;

		ChannelData(String channel, int visits) {
			this.channel = channel;
			this.visits = visits;
		}

		public String getChannel() {
			return channel;
		}

		public int getVisits() {
			return visits;
		}
	}
}
