/*
 * Reads plugin URLs out of a Google PageSpeed mobile JSON result into a GooglePageSpeedMobile
 * factor. Its overrides are the hooks of AbstractListRuleCollector: collectResult turns one JSON
 * object into a UnicodeURL, setList stores the gathered list, setNA flags plugin data as not
 * available, and getRuleName names the rule.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.factors.data.googlepagespeed.GooglePageSpeedMobile;
import com.calnobex.factors.util.googlepagespeed.AbstractListRuleCollector;

import java.net.MalformedURLException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class PageSpeedPluginUrlCollector extends AbstractListRuleCollector<GooglePageSpeedMobile, UnicodeURL> {

	/**
	 * By use, entry 0 is the name searched for, 1 is the object key, 2 is the array key and 3 is
	 * the rule name.
	 */
	private static final String[] STRINGS = {
			decode(""), decode(""), decode(""), decode("")
	};

	PageSpeedPluginUrlCollector() {
	}

	@Override
	protected void setNA(GooglePageSpeedMobile factor) {
		factor.setPluginsNA(true);
	}

	@Override
	protected UnicodeURL collectResult(JSONObject jsonObj) throws JSONException {
		// Walks from jsonObj to the object under STRINGS[1], then to its array under STRINGS[2],
		// and takes the value named STRINGS[0]; a missing key makes getJSONObject or getJSONArray
		// throw JSONException.
		String value = AbstractGooglePageSpeedParser.findValueByName(jsonObj.getJSONObject(STRINGS[1])
				.getJSONArray(STRINGS[2]), STRINGS[0]);
		try {
			// Null is returned when no entry matches, and a malformed URL is rethrown as
			// JSONException so callers deal with one exception type.
			return value == null ? null : new UnicodeURL(value);
		} catch (MalformedURLException e) {
			throw new JSONException(e);
		}
	}

	@Override
	protected void setList(GooglePageSpeedMobile factor,
			List<UnicodeURL> list) {
		factor.setPluginUrlList(list);
	}
	
	@Override
	public String getRuleName() {
		return STRINGS[3];
	}

	/**
	 * Decodes a string stored XOR-encoded with a five-character key.
	 */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0: key = 45; break;
				case 1: key = 26; break;
				case 2: key = 38; break;
				case 3: key = 42; break;
				default: key = 15; break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
