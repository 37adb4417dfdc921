/*
 * Reads a count for a URL from an external service and sorts the reply into one of several
 * outcomes. A reply with a zero marker gives 0, and one matching the count pattern gives the
 * captured number. Replies with a blocking text or a retry text raise the matching exceptions, and
 * anything else raises ParserBrokenException. The static initializer fills the lookup table, the
 * two public message constants and the compiled pattern before any instance exists.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.io.pagereader.PageReader;
import com.calnobex.commons.io.searchengine.ParserBrokenException;
import com.calnobex.commons.io.searchengine.ServiceBlockedException;
import com.calnobex.commons.io.searchengine.TryAgainLaterException;
import com.calnobex.commons.io.searchengine.captcha.SearchEngineManager;
import com.calnobex.commons.io.utils.IOLogger;
import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.factors.SearchEngineFactorType;

import java.io.IOException;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StumbleUponParser extends ExternalServiceFactorParser<Integer> {
	private static final Pattern pattern;
	public static final String ERROR_MESSAGE_RATE_LIMIT_EXCEEDED;
	public static final String ERROR_MESSAGE_SERVICE_TEMPORARILY_UNAVAILABLE;
	 private static final String[] lookupStrings;

	public StumbleUponParser(SearchEngineFactorType<Integer> type) {
		super(type);
	}

	@Override
	public Integer check(PageReader pageReader, SearchEngineManager manager, IOLogger ioLogger,
			UnicodeURL url, Date endDate)
			throws IOException, InterruptedException {
		// The target is added in its IDN string form right after the service prefix.
		UnicodeURL serviceUrl = new UnicodeURL(lookupStrings[0] + url.toIDNString());
		String data = null;
		try {
			data = pageReader.getContent(serviceUrl).createPage();
		} catch (IOException e) {
			return handleException(e, serviceUrl, null);
		}
		
		// The zero marker is tested first, so a reply containing it returns 0 even if it also
		// matches the count pattern.
		if (data.contains(lookupStrings[3])) {
			return 0;
		}
		
		Matcher matcher = pattern.matcher(data);
		if(matcher.find()){
			return Integer.parseInt(matcher.group(1));
		}
		
		// Error texts are checked only after the count pattern fails, so a reply that holds a
		// number is never treated as blocked or rate-limited.
		if (data.contains(lookupStrings[1])) {
			throw new ServiceBlockedException(serviceUrl);
		}
		if (data.contains(lookupStrings[2])) {
			throw new TryAgainLaterException(data);
		}
		
		throw new ParserBrokenException();
	}
	
	static {
		ERROR_MESSAGE_SERVICE_TEMPORARILY_UNAVAILABLE = decode("");
		ERROR_MESSAGE_RATE_LIMIT_EXCEEDED = decode("");
		String[] decoded = new String[4];
		int i = 0;
		decoded[i++] = decode(""); // 0
		decoded[i++] = decode(""); // 1
		decoded[i++] = decode(""); // 2
		decoded[i++] = decode(""); // 3
		lookupStrings = decoded;
		pattern = Pattern.compile(decode(""));
	}

	// Strings are stored XOR-encoded and decoded once when the class is loaded.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int j = 0; j < chars.length; j++) {
			int key;
			switch (j % 5) {
				case 0:
					key = 14;
					break;
				case 1:
					key = 121;
					break;
				case 2:
					key = 48;
					break;
				case 3:
					key = 64;
					break;
				default:
					key = 102;
					break;
			}
			chars[j] = (char) (chars[j] ^ key);
		}
		return new String(chars).intern();
	}
}
