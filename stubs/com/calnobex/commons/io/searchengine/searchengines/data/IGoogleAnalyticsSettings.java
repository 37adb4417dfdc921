// Stand-in for the maker's shared library (com.calnobex.commons): the Google Analytics view to read.
package com.calnobex.commons.io.searchengine.searchengines.data;

public interface IGoogleAnalyticsSettings {
	/** @return the site (host) whose Analytics view is read */
	String getProfile();

	/** @return whether sessions from a site count those from its subdomains too */
	boolean isUseSubdomains();
}
