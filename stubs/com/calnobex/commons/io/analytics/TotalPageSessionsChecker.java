// Stand-in for the maker's shared library (com.calnobex.commons): reads from a Google Analytics view the sessions that began on a page.
package com.calnobex.commons.io.analytics;

import com.calnobex.commons.util.UnicodeURL;

public class TotalPageSessionsChecker extends RefferingSitesChecker {
	public TotalPageSessionsChecker() {
		super(false);
	}

	@Override
	String metric() {
		return "landing";
	}

	@Override
	boolean matches(UnicodeURL row, UnicodeURL url) {
		return row.equals(url);
	}
}
