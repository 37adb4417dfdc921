package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.io.pagereader.PageReader;
import com.calnobex.commons.io.pagereader.PageReaderContent;
import com.calnobex.commons.io.pagereader.ReadURLSettingsBuilder;
import com.calnobex.commons.io.searchengine.captcha.SearchEngineManager;
import com.calnobex.commons.io.utils.IOLogger;
import com.calnobex.commons.util.StringUtil;
import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.commons.util.UrlUtils;
import com.calnobex.factors.IFactorParser;
import com.calnobex.factors.SearchEngineFactorsList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CanonicalParser extends PageFactorParser<String> {
	public static final String SEPARATOR = "";
	
	public CanonicalParser() {
		super(SearchEngineFactorsList.CANONICAL_FACTOR_TYPE);
	}

	/**
	 * Absolute url regex which is used for analysis if extracted url is
	 * relative or absolute
	 */
	private static final String absoluteUrlRegex = decode("");

	private static final Pattern canonicalLinkPattern = Pattern.compile(
			decode(""), Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
	
	/**
	 * Canonical header pattern
	 */
	private static final Pattern canonicalHeaderPattern = Pattern.compile(decode(""),
			Pattern.DOTALL | Pattern.CASE_INSENSITIVE);

	@Override
	public String check(PageReader pageReader,
			SearchEngineManager searchEngineManager, IOLogger ioLogger,
			UnicodeURL url, Date lowDate) throws IOException,
			InterruptedException {

		PageReaderContent response;
		try {
			response = pageReader.getContent(url);
		} catch (IOException e) {
			// if there is exception then we have Not Available response
			return IFactorParser.NA_DATA;
		}

		List<String> canonicals = getCanonicalLinks(response.createPage(), url);

		String headerCanonical = response.getCanonicalURL();
		if (!StringUtil.isEmpty(headerCanonical))
			headerCanonical = UrlUtils.resolveUrl(url.toString(), headerCanonical);
		if (shouldAddCanonical(canonicals, headerCanonical))
			canonicals.add(headerCanonical);
		return StringUtil.merge(canonicals, SEPARATOR);
	}

	private static boolean shouldAddCanonical(List<String> canonicals, String headerCanonical) {
		return !StringUtil.isEmpty(headerCanonical) && !StringUtil.anyContainsIgnoreCase(headerCanonical, canonicals);
	}

	/**
	 * Get url canonical url which is stored on page
	 * @param pageReader {@link PageReader} which is used for downloading the content of url 
	 * @param url {@link UnicodeURL} which is used for downloading its content
	 * @param followRedirect <code>true</code> if redirects are followed when downloading content of url
	 * @return The canonical link if the page has exactly one, otherwise <code>null</code>
	 * @throws InterruptedException If thread was interrupted
	 */
	public String getFirstOnPage(PageReader pageReader, UnicodeURL url,
			boolean followRedirect) throws InterruptedException {
		PageReaderContent response;
		try {
			response = pageReader.getContent(url,
					new ReadURLSettingsBuilder().setFollowRedirect(followRedirect).build());
		} catch (IOException e) {
			// if there is exception then we have Not Available response
			return null;
		}

		List<String> canonicals = getCanonicalLinks(response.createPage(), url);
		return canonicals.size() == 1 ? canonicals.get(0) : null;
	}

	/**
	 * Get a list of canonical link in page and from headers 
	 * @param responseString the string will be parsed
	 * @param url {@link UnicodeURL} which is used for resolving url if it is relative
	 * @return List of canonical links on page
	 */
	public static List<String> getCanonicalLinks(String responseString, UnicodeURL url) {
		List<String> canonicals = new ArrayList<String>();
		canonicals.addAll(collectMatches(responseString, url, canonicalLinkPattern));
		canonicals.addAll(collectMatches(responseString, url, canonicalHeaderPattern));
		return canonicals;
	}

	private static List<String> collectMatches(String responseString, UnicodeURL url,
			Pattern pattern) {
		List<String> matches = new ArrayList<String>();
		Matcher matcher = pattern.matcher(responseString);
		while (matcher.find()) {
			String href = matcher.group(1);
			if (!StringUtil.isEmpty(href))
				matches.add(StringUtil.decode(href.matches(absoluteUrlRegex) ? href
						: UrlUtils.resolveUrl(url.toIDNString(), href)));
			if (TypedFactorParser.enabled)
				break;
		}
		return matches;
	}

	/**
	 * Decodes a string stored XOR-encoded with a five-character key.
	 */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0: key = 96; break;
				case 1: key = 111; break;
				case 2: key = 47; break;
				case 3: key = 116; break;
				default: key = 36; break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
