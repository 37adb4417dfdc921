/*
 * Decides whether a URL's domain appears in a directory service's search results. It builds a
 * search URL from the service domain, a decoded path prefix and the host without "www", then reads
 * the page. When a presence pattern matches, it scans listing links for the same domain or a
 * subdomain of it. HTTP 420 becomes `ServiceBlockedException` and other `IOException`s go to the
 * superclass handler. Unless that handler throws, the method ends in `ParserBrokenException`.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.io.pagereader.HttpResponseIOExeption;
import com.calnobex.commons.io.pagereader.PageReader;
import com.calnobex.commons.io.pagereader.PageReaderContent;
import com.calnobex.commons.io.searchengine.ParserBrokenException;
import com.calnobex.commons.io.searchengine.ServiceBlockedException;
import com.calnobex.commons.io.searchengine.captcha.SearchEngineManager;
import com.calnobex.commons.io.utils.IOLogger;
import com.calnobex.commons.io.utils.IOUtilMessages;
import com.calnobex.commons.util.StringUtil;
import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.commons.util.UnicodeURLUtil;
import com.calnobex.factors.SearchEngineFactorsList;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DMOZPresenceParser extends ExternalServiceFactorParser<Boolean> {
	private static final Pattern resultPresencePattern;
	private static final Pattern listingLinkPattern;
	/**
	 * The search path prefix is placed between the service domain and the bare host.
	 */
	private static final String searchPathPrefix;

	static {
		searchPathPrefix = decode("");
		resultPresencePattern = Pattern.compile(decode(""));
		// `DOTALL` lets the link pattern span line breaks in the page markup.
		listingLinkPattern = Pattern.compile(decode(""), Pattern.DOTALL);
	}

	public DMOZPresenceParser() {
		super(SearchEngineFactorsList.DMOZ_PRESENCE_FACTOR_TYPE);
	}

	// XOR-decodes an obfuscated string constant
	private static String decode(String encoded) {
		// Each character is XORed with a key chosen by `i % 5`, and the interned string is
		// returned.
		final char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 77;
					break;
				case 1:
					key = 79;
					break;
				case 2:
					key = 67;
					break;
				case 3:
					key = 56;
					break;
				default:
					key = 106;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	@Override
	public Boolean check(PageReader pageReader, SearchEngineManager searchManager, IOLogger ioLogger, UnicodeURL url, Date property) throws IOException, InterruptedException {
		// This is declared outside the try so the exception handler can report it; it stays `null`
		// if the failure happens before the URL is built.
		UnicodeURL searchUrl = null;
		try {
			ioLogger.log(IOUtilMessages.READING_PAGE.getString());
			final String domain = UnicodeURLUtil.getHostWithoutWWW(url);

			searchUrl = new UnicodeURL(getFactorServiceDomain() + searchPathPrefix + domain);
			PageReaderContent result = pageReader.getContent(searchUrl);

			final String page = result.createPage();

			ioLogger.log(IOUtilMessages.ANALYZING_PAGE.getString());

			// If the presence pattern is absent, the result is `false` without scanning any links.
			if (resultPresencePattern.matcher(page).find()) {
				final Matcher matcher = listingLinkPattern.matcher(page);
				while(matcher.find()) {
					String resultUrl = matcher.group(1);
					try {
						UnicodeURL link = new UnicodeURL(resultUrl);
						final String host = UnicodeURLUtil.getHostWithoutWWW(link);
						// The leading dot restricts matches to real subdomains: with domain
						// "example.org", host "shop.example.org" matches, but "myexample.org" does
						// not.
						if (domain.equalsIgnoreCase(host) || StringUtil.endsWithIgnoreCase(host, '.' + domain)) {
							return true;
						}
					} catch (MalformedURLException e) {
						// A link that is not a valid URL is skipped, and the scan continues with
						// the next match.
						continue;
					}
				}
				return matcher.matches();
			} else {
				return Boolean.FALSE;
			}
		} catch (MalformedURLException e) {}
		catch (IOException e) {
			handleException(e, searchUrl, null);
		}

		throw new ParserBrokenException();
	}

	@Override
	protected Boolean handleException(Exception exception, UnicodeURL url, String processedKeyword) throws IOException {
		// Status 420 is reported as the service blocking the request rather than as a generic I/O
		// failure.
		if (exception instanceof HttpResponseIOExeption && ((HttpResponseIOExeption) exception).getResponseCode()==420) {
			throw new ServiceBlockedException(url);
		}

		return super.handleException(exception, url, processedKeyword);
	}
}
