// Stand-in for the maker's shared library (com.calnobex.commons): resolves links against a base URL.
package com.calnobex.commons.util;

import java.net.MalformedURLException;
import java.net.URL;

public final class UrlUtils {
	/** {@code url} resolved against {@code base} (RFC 3986); the trimmed {@code url} itself when that fails. */
	@SuppressWarnings("deprecation")
	public static String resolveUrl(String base, String url) {
		String u = url.trim();
		try {
			return new URL(new URL(base), u).toString();
		} catch (MalformedURLException e) {
			return u;
		}
	}
}
