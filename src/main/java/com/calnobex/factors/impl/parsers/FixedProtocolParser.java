package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.io.pagereader.PageReader;
import com.calnobex.commons.io.searchengine.captcha.SearchEngineManager;
import com.calnobex.commons.io.utils.IOLogger;
import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.factors.data.DomainInfo.ProtocolResult;

import java.io.IOException;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Whether the http and the https home pages of a site lead to one protocol (by redirect or canonical link)
 */
public class FixedProtocolParser {
	private static final Logger log = LoggerFactory.getLogger(FixedProtocolParser.class);

	public ProtocolResult check(PageReader pageReader, SearchEngineManager searchManager, IOLogger ioLogger, UnicodeURL url, Date date) throws IOException, InterruptedException {
		String host = url.getUnicodeHost() + (url.getPort() < 0 ? "" : ":" + url.getPort()) + "/";
		UnicodeURL httpEnd = FixedWWWVersionsParser.lastRedirect(pageReader, new UnicodeURL("http://" + host));
		UnicodeURL httpsEnd = FixedWWWVersionsParser.lastRedirect(pageReader, new UnicodeURL("https://" + host));
		if (httpEnd == null && httpsEnd == null) {
			return null;
		}
		if (httpEnd == null || httpsEnd == null) {
			// only one version answers
			return of(httpEnd == null ? httpsEnd : httpEnd);
		}
		if (httpEnd.getProtocol().equals(httpsEnd.getProtocol())) {
			return of(httpEnd);
		}
		try {
			// both versions answer and name one site by canonical link: the protocol of the checked url is the site's
			return DomainInfoParser.isSameSiteByCanonical(pageReader, httpEnd, httpsEnd) ? of(url) : ProtocolResult.NOT_FIXED;
		} catch (IOException e) {
			log.error("", e);
			return null;
		}
	}

	private static ProtocolResult of(UnicodeURL url) {
		return "https".equalsIgnoreCase(url.getProtocol()) ? ProtocolResult.FIXED_HTTPS : ProtocolResult.FIXED_HTTP;
	}
}
