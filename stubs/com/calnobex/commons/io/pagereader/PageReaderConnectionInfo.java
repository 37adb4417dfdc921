// Stand-in for the maker's shared library (com.calnobex.commons): status code and redirect target of a URL, read through a PageReader.
package com.calnobex.commons.io.pagereader;

import com.calnobex.commons.util.UnicodeURL;

import java.io.IOException;

public class PageReaderConnectionInfo {
	private final PageReader reader;

	PageReaderConnectionInfo(PageReader reader) {
		this.reader = reader;
	}

	public int getResponseCode(UnicodeURL url, boolean followRedirect) throws IOException, InterruptedException {
		return reader.read(url, new ReadURLSettingsBuilder().setFollowRedirect(followRedirect).build()).getResponseCode();
	}

	/** Where the URL redirects to, or null when it does not redirect. */
	public UnicodeURL getRedirectURL(UnicodeURL url) throws IOException, InterruptedException {
		PageReaderContent c = reader.read(url, ReadURLSettingsBuilder.createNoFollow());
		return c.needRedirect() ? c.getRedirectUrl() : null;
	}
}
