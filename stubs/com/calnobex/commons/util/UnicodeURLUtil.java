// Stand-in for the maker's shared library (com.calnobex.commons): derived forms of a UnicodeURL.
package com.calnobex.commons.util;

import java.net.MalformedURLException;

public final class UnicodeURLUtil {
	private static String root(UnicodeURL url) {
		return url.getProtocol() + "://" + url.getUnicodeHost() + (url.getPort() < 0 ? "" : ":" + url.getPort());
	}

	/** The Unicode host without a leading "www.". */
	public static String getHostWithoutWWW(UnicodeURL url) {
		return StringURLUtil.removeWWW(url.getUnicodeHost());
	}

	/** The root page "scheme://host[:port]/" of the URL. */
	public static UnicodeURL getHomePage(UnicodeURL url) throws MalformedURLException {
		return new UnicodeURL(root(url) + "/");
	}

	/** {@code path} resolved against the URL. */
	public static UnicodeURL getURL(UnicodeURL url, String path) throws MalformedURLException {
		return new UnicodeURL(UrlUtils.resolveUrl(url.toIDNString(), path));
	}

	/** The URL without its query and fragment. */
	public static UnicodeURL removeQuery(UnicodeURL url) throws MalformedURLException {
		return new UnicodeURL(root(url) + url.getPath());
	}

	/** The Unicode string of the URL without "scheme://". */
	public static String removeProtocol(UnicodeURL url) {
		return url.toUnicodeString().substring(url.getProtocol().length() + 3);
	}
}
