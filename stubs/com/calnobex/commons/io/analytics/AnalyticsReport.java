// Stand-in for the maker's shared library (com.calnobex.commons): reads report rows of a Google Analytics view, from the stand-in server.
package com.calnobex.commons.io.analytics;

import com.calnobex.commons.io.searchengine.searchengines.data.IGoogleAnalyticsSettings;
import standin.StandIn;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class AnalyticsReport {
	/** @return the rows of one metric of the settings' view: {dimension ("" for a total), value} */
	static List<String[]> rows(String metric, IGoogleAnalyticsSettings settings) throws IOException {
		List<String[]> rows = new ArrayList<>();
		for (String line : StandIn.ask("ga", metric + " " + settings.getProfile())) {
			int i = line.lastIndexOf(' ');
			rows.add(new String[] {i < 0 ? "" : line.substring(0, i), line.substring(i + 1)});
		}
		return rows;
	}
}
