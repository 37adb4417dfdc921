// Stand-in for the maker's shared library (com.calnobex.commons): reads from a Google Analytics view the sessions referred from a domain and its subdomains.
package com.calnobex.commons.io.analytics;

import com.calnobex.commons.util.UnicodeURL;

public class ReferringDomainChecker extends RefferingSitesChecker {
	public ReferringDomainChecker() {
		super(true);
	}

	@Override
	boolean matches(UnicodeURL row, UnicodeURL url) {
		return row.getIDNHost().equals(url.getIDNHost()) || row.getIDNHost().endsWith("." + url.getIDNHost());
	}

	public static class UrlData extends RefferingSitesChecker.UrlData {
		public UrlData(UnicodeURL url) {
			super(url);
		}
	}
}
