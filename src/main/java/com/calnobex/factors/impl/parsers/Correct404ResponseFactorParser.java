/*
 * Checks whether a site answers a request for a fixed path under its URL with HTTP 404, following
 * a bounded chain of redirects. `check` delegates to `isNotFound` and turns an `IOException` into
 * a logged `null` result.
 */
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

public class Correct404ResponseFactorParser {
	private static final Logger log = LoggerFactory.getLogger(Correct404ResponseFactorParser.class);

	/**
	 * The path resolved against the checked URL, decoded once when the class loads.
	 */
	private static final String notFoundPath;

	static {
		notFoundPath = decode("");
	}

	// XOR-decodes an obfuscated string constant
	private static String decode(String encoded) {
		// Each character is XORed with one of five keys picked by `i % 5`, so applying the same
		// cycle again restores the input; the result is interned.
		final char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 51;
					break;
				case 1:
					key = 4;
					break;
				case 2:
					key = 17;
					break;
				case 3:
					key = 44;
					break;
				default:
					key = 42;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	/**
	 * Returns `true` for a 404, `false` otherwise, and `null` when an `IOException` occurs;
	 * `InterruptedException` still propagates.
	 */
	public Boolean check(PageReader pageReader, SearchEngineManager searchManager, IOLogger ioLogger, UnicodeURL url, Date property) throws IOException, InterruptedException {
		try {
			return isNotFound(pageReader, url);
		} catch (IOException e) {
			log.error("", e);
			return null;
		}
	}

	private Boolean isNotFound(PageReader pageReader, UnicodeURL url) throws IOException, InterruptedException {
		UnicodeURL notFoundUrl = UnicodeURLUtil.getURL(url, notFoundPath);
		int responceCode = pageReader.getPageReaderConnectionInfo().getResponseCode(notFoundUrl, false);
		if (responceCode == 404) {
			return true;
		}
		// Follows at most 7 redirects: if the code is still 3xx after the seventh hop, the result
		// is `false`, and a missing redirect target ends the check early with `false`.
		int i = 0;
		while (isRedirectCode(responceCode) && i != 7) {
			notFoundUrl = pageReader.getPageReaderConnectionInfo().getRedirectURL(notFoundUrl);
			if (notFoundUrl == null) {
				return false;
			}
			responceCode = pageReader.getPageReaderConnectionInfo().getResponseCode(notFoundUrl, false);
			if (responceCode == 404) {
				return true;
			}
			i++;
		}
		return false;
	}

	/**
	 * Any code from 300 through 399 inclusive counts as a redirect.
	 */
	private boolean isRedirectCode(int responceCode) {
		return responceCode >= 300 && responceCode < 400;
	}
}
