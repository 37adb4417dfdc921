// Stand-in for the maker's shared library (com.calnobex.commons): PageReader helpers.
package com.calnobex.commons.io.pagereader;

import com.calnobex.commons.util.UnicodeURL;

import java.io.IOException;

public final class PageReaderUtil {
	public static PageReaderContent getContentFollowRedirect(PageReader reader, UnicodeURL url) throws IOException, InterruptedException {
		return reader.getContent(url, new ReadURLSettingsBuilder().setFollowRedirect(true).build());
	}

	public static boolean isOkResponseCode(int code) {
		return code >= 200 && code < 300;
	}
}
