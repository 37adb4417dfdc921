package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.io.pagereader.PageReader;
import com.calnobex.commons.io.searchengine.captcha.SearchEngineManager;
import com.calnobex.commons.io.utils.IOLogger;
import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.commons.util.UnicodeURLUtil;

import java.io.IOException;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Whether the www and the non-www home pages of a site lead to one site (by redirect or canonical link)
 */
public class FixedWWWVersionsParser {
	private static final Logger log = LoggerFactory.getLogger(FixedWWWVersionsParser.class);

	public Boolean check(PageReader pageReader, SearchEngineManager searchManager, IOLogger ioLogger, UnicodeURL url, Date date) throws IOException, InterruptedException {
		String host = UnicodeURLUtil.getHostWithoutWWW(url) + (url.getPort() < 0 ? "" : ":" + url.getPort()) + "/";
		UnicodeURL plainEnd = lastRedirect(pageReader, new UnicodeURL(url.getProtocol() + "://" + host));
		UnicodeURL wwwEnd = lastRedirect(pageReader, new UnicodeURL(url.getProtocol() + "://www." + host));
		if (plainEnd == null && wwwEnd == null) {
			return null;
		}
		if (plainEnd == null || wwwEnd == null) {
			// only one version answers
			return true;
		}
		try {
			return plainEnd.getIDNHost().equals(wwwEnd.getIDNHost()) || DomainInfoParser.isSameSiteByCanonical(pageReader, plainEnd, wwwEnd);
		} catch (IOException e) {
			log.error("", e);
			return null;
		}
	}

	/**
	 * @return the URL that at most 7 redirects from the url end at, null when the url does not answer
	 */
	static UnicodeURL lastRedirect(PageReader pageReader, UnicodeURL url) throws InterruptedException {
		try {
			UnicodeURL next = pageReader.getPageReaderConnectionInfo().getRedirectURL(url);
			for (int i = 0; next != null && i < 7; i++) {
				url = next;
				next = pageReader.getPageReaderConnectionInfo().getRedirectURL(url);
			}
			return url;
		} catch (IOException e) {
			return null;
		}
	}
}
