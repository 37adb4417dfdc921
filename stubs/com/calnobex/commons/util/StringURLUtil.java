// Stand-in for the maker's shared library (com.calnobex.commons): string forms of URLs.
package com.calnobex.commons.util;

public final class StringURLUtil {
	/** Drops a leading "scheme://" and one trailing "/". */
	public static String removeProtocolAndSlash(String url) {
		String s = url.replaceFirst("^[a-zA-Z][a-zA-Z0-9+.-]*://", "");
		return s.endsWith("/") ? s.substring(0, s.length() - 1) : s;
	}

	/** Drops a leading "www." (any case). */
	public static String removeWWW(String host) {
		return host.replaceFirst("^(?i)www\\.", "");
	}
}
