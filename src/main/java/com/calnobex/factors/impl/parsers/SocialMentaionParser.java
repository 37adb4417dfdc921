/*
 * Counts how often a URL is mentioned by querying an external service. It builds a lookup URL from
 * the target's host, path and query, then lets the regex-based base class pull the count out of
 * the reply. When the reply carries a marker, one redirect page is followed first. The marker, the
 * count regex, the redirect regex and the URL pieces all come from a table that the static
 * initializer fills once.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.io.pagereader.PageReader;
import com.calnobex.commons.util.RegPatternUtil;
import com.calnobex.commons.util.StringUtil;
import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.commons.util.UnicodeURLFactory;
import com.calnobex.factors.SearchEngineFactorType;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URLEncoder;
import java.net.UnknownHostException;

public class SocialMentaionParser extends RegExPopularityParser<Integer> {	 private static final String[] lookupStrings;

	public SocialMentaionParser(SearchEngineFactorType<Integer> type) {
		super(type);
	}

	@Override
	protected String getSearchRegex() {
		return lookupStrings[2];
	}

	@Override
	protected Integer format(String[] values) {
		// -1 stands for no count and is returned when the base class supplies no values or the
		// first captured value is empty. Otherwise the first value must be a plain decimal
		// integer, or parseInt throws NumberFormatException.
		if(values == null || StringUtil.isEmpty(values[0]))
			return -1;
		return Integer.parseInt(values[0]);
	}
    
	/**
	 * Joins host, path and query without a scheme. For example, host example.com, path /a and
	 * query x=1 give example.com/a?x=1, and an empty query adds no question mark.
	 */
	private static final String getInnerURL(UnicodeURL source) throws MalformedURLException,
			UnsupportedEncodingException, UnknownHostException {
		String host = source.getIDNHost();
		String q = source.getQuery();
		return host + source.getPath() + (StringUtil.isEmpty(q) ? "" : "?" + q);
	}

	@Override
	protected UnicodeURL getSearchEngineURL(UnicodeURL url)
			throws MalformedURLException, UnsupportedEncodingException, UnknownHostException {
			// The inner URL is percent-encoded with the charset name from the table, so its
			// slashes and question mark cannot break the service URL it is placed in.
			return
				UnicodeURLFactory.getInstance().createUnicodeURL(
						getFactorServiceDomain() + lookupStrings[5] +
							URLEncoder.encode(getInnerURL(url), lookupStrings[3]) + lookupStrings[4]);
	}
	
	@Override
	protected Integer getPopularity(CharSequence page, PageReader pageReader)
			throws IOException, InterruptedException {
		// The page is cast to String, so callers must pass a String. When the marker is present,
		// only a redirect path captured by the pattern is followed, and a missing capture gives -1
		// instead of parsing the marker page itself.
		if (((String)page).contains(lookupStrings[1])) {
			String redirectUrl = RegPatternUtil.getMatch((String)page, lookupStrings[0], 1);
			if(redirectUrl != null){
				return super.getPopularity(pageReader.getContent(new UnicodeURL(getFactorServiceDomain() + redirectUrl)).createPage(), pageReader);
			}else{
				return -1;
			}
		}
		return super.getPopularity(page, pageReader);
	}
	static {
		String[] decoded = new String[6];
		int i = 0;
		decoded[i++] = decode(""); // 0
		decoded[i++] = decode(""); // 1
		decoded[i++] = decode(""); // 2
		decoded[i++] = decode(""); // 3
		decoded[i++] = decode(""); // 4
		decoded[i++] = decode(""); // 5
		lookupStrings = decoded;
	}

	// Strings are stored XOR-encoded and decoded once when the class is loaded.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int j = 0; j < chars.length; j++) {
			int key;
			switch (j % 5) {
				case 0:
					key = 35;
					break;
				case 1:
					key = 119;
					break;
				case 2:
					key = 1;
					break;
				case 3:
					key = 98;
					break;
				default:
					key = 91;
					break;
			}
			chars[j] = (char) (chars[j] ^ key);
		}
		return new String(chars).intern();
	}
}
