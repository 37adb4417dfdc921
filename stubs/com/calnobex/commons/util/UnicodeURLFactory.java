// Stand-in for the maker's shared library (com.calnobex.commons): creates UnicodeURL objects.
package com.calnobex.commons.util;

import java.net.MalformedURLException;

public class UnicodeURLFactory {
	private static final UnicodeURLFactory INSTANCE = new UnicodeURLFactory();

	public static UnicodeURLFactory getInstance() {
		return INSTANCE;
	}

	public UnicodeURL createUnicodeURL(String url) throws MalformedURLException {
		return new UnicodeURL(url);
	}

	public UnicodeURL createUnicodeURL(String url, Charset charset) throws MalformedURLException {
		return new UnicodeURL(url, charset);
	}
}
