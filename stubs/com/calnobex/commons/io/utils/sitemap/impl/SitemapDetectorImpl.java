// Stand-in for the maker's shared library (com.calnobex.commons): finds a site's sitemaps (robots.txt "Sitemap:" lines, else /sitemap.xml).
package com.calnobex.commons.io.utils.sitemap.impl;

import com.calnobex.commons.io.pagereader.HttpResponseIOExeption;
import com.calnobex.commons.io.pagereader.PageReader;
import com.calnobex.commons.io.pagereader.PageReaderUtil;
import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.commons.util.UnicodeURLUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SitemapDetectorImpl {
	/** The sitemap URLs of the URL's site; empty when it has none. */
	public List<String> getLocation(UnicodeURL url, PageReader pageReader) throws IOException, InterruptedException {
		List<String> l = new ArrayList<>();
		try {
			String robots = PageReaderUtil.getContentFollowRedirect(pageReader, UnicodeURLUtil.getURL(url, "/robots.txt")).createPage();
			for (String line : robots.split("\r?\n|\r"))
				if (line.trim().regionMatches(true, 0, "sitemap:", 0, 8))
					l.add(line.trim().substring(8).trim());
		} catch (HttpResponseIOExeption e) {
			// no robots.txt
		}
		if (l.isEmpty()) {
			UnicodeURL sitemap = UnicodeURLUtil.getURL(url, "/sitemap.xml");
			if (PageReaderUtil.isOkResponseCode(pageReader.getPageReaderConnectionInfo().getResponseCode(sitemap, true)))
				l.add(sitemap.toIDNString());
		}
		return l;
	}
}
