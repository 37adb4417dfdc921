/*
 * Template for single-factor parsers that query a page-speed service and turn its JSON reply into
 * a result. check raises the reader's read timeout to at least 60 seconds, fetches the URL from
 * createQueryUrl and parses the page as JSON. A reply whose status is non-zero and outside 400 to
 * 599 has its rules object offered to each subclass rule collector, which fill one result from
 * createResult. Any other status yields createNaResult.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.io.pagereader.IPageReadersSettings;
import com.calnobex.commons.io.pagereader.PageReader;
import com.calnobex.commons.io.searchengine.captcha.SearchEngineManager;
import com.calnobex.commons.io.utils.IOLogger;
import com.calnobex.commons.util.StringUtil;
import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.factors.SearchEngineFactorType;
import com.calnobex.factors.util.googlepagespeed.RuleCollector;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractGooglePageSpeedParser<T extends Comparable> extends SingleFactorParser<T> {
	/**
	 * Key names for the JSON reply, built once when the class loads and used by index in
	 * parseResponse, collectRules, the two lookup helpers and getStrategyName.
	 */
	private static final String[] STRINGS = {
			decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode("")
	};

	AbstractGooglePageSpeedParser(SearchEngineFactorType<T> searchEngineFactorType) {
		super(searchEngineFactorType);
	}

	// Decodes an obfuscated string constant
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			// The index mod 5 picks one of five keys, and because XOR with the same key undoes
			// itself, applying decode twice returns the input.
			switch (i % 5) {
				case 0:
					key = 106;
					break;
				case 1:
					key = 124;
					break;
				case 2:
					key = 53;
					break;
				case 3:
					key = 17;
					break;
				default:
					key = 75;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		// Interned, so equal constants share one instance.
		return new String(chars).intern();
	}

	@Override
	protected final T check(PageReader pageReader, SearchEngineManager searchEngineManager, IOLogger ioLogger, UnicodeURL url, Date kbUpdateDate) throws IOException, InterruptedException {
		try {
			IPageReadersSettings settings = pageReader.getPageReaderSettings();
			// Only raises the timeout and never lowers it: a 30000 ms setting becomes 60000, while
			// 90000 stays 90000.
			settings.setReadTimeOut(Math.max(settings.getReadTimeOut(), 60000));
			return parseResponse(pageReader.getContent(createQueryUrl(url)).createPage());
		} catch(JSONException e) {
			// JSON failures are rethrown as IOException, so callers see them the same way as read
			// failures.
			throw new IOException(e);
		}
	}

	/**
	 * Creates url for checking google page speed rules
	 * @param url
	 * @return url
	 * @throws IOException
	 */
	protected abstract UnicodeURL createQueryUrl(UnicodeURL url) throws IOException;

	private T parseResponse(String content) throws JSONException {
		JSONObject obj = new JSONObject(content);
		int status = obj.optInt(STRINGS[4]);
		// optInt gives 0 for a missing status, which is treated as N/A, as is any 4xx or 5xx code.
		// For example, 200 is collected, while 0 and 404 are not.
		if (status != 0 && !isErrorStatus(status)) {
			return collectRules(obj);
		}
		return createNaResult();
	}

	private T collectRules(JSONObject obj) throws JSONException {
		// getJSONObject throws JSONException if either nested object is absent, and check turns
		// that into IOException.
		JSONObject rules = obj.getJSONObject(STRINGS[6]).getJSONObject(STRINGS[5]);
		T result = createResult();
		for (RuleCollector<T> ruleCollector : getRuleCollectors()) {
			// optJSONObject gives null when the reply lacks this collector's rule, so a collector
			// may receive null.
			ruleCollector.collect(result, rules.optJSONObject(ruleCollector.getRuleName()));
		}
		return result;
	}

	private static boolean isErrorStatus(int code) {
		// 400 counts as an error and 599 does too, but 600 does not.
		return code >= 400 && code < 600;
	}

	protected abstract T createResult();

	protected abstract T createNaResult();

	protected abstract List<? extends RuleCollector<T>> getRuleCollectors();

	/**
	 * Finds objects by name in array
	 * @param array
	 * @param names
	 * @return array of found objects, with null where no object matched
	 * @throws JSONException
	 */
	static JSONObject[] findObjectsByName(JSONArray array, String... names) throws JSONException {
		JSONObject[] result = new JSONObject[names.length];
		// Each element must be an object, or getJSONObject throws. Names are compared ignoring
		// case. Within one element the first matching name wins, and a later element with the same
		// name overwrites an earlier one, so the last match for each name is kept.
		for (int i = 0; i < array.length(); i++) {
			JSONObject object = array.getJSONObject(i);
			String name = object.optString(STRINGS[1]);
			for (int j = 0; j < names.length; j++) {
				String nameToFind = names[j];
				if (StringUtil.equalsIgnoreCase(nameToFind, name)) {
					result[j] = object;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Finds the value of the first object in array matching the given name
	 * @param array
	 * @param name
	 * @return value if found or null otherwise
	 * @throws JSONException
	 */
	static String findValueByName(JSONArray array, String name) throws JSONException {
		// Unlike findObjectsByName, this returns at the first match, and getString throws if the
		// matched object lacks the value key.
		for (int i = 0; i < array.length(); i++) {
			JSONObject object = array.getJSONObject(i);
			if (StringUtil.equalsIgnoreCase(name, object.optString(STRINGS[2]))) {
				return object.getString(STRINGS[3]);
			}
		}
		return null;
	}

	final String getStrategyName() {
		return STRINGS[0];
	}

	static Double toDouble(String s) {
		return StringUtil.findFirstDouble(s);
	}

	static int parseDigits(String s) {
		// Integer.parseInt throws NumberFormatException if the cleaned string is empty or exceeds
		// the int range.
		return Integer.parseInt(StringUtil.removeNotDigit(s));
	}
}
