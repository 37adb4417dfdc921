/*
 * Collects plugin URLs from page speed rule results for the mobile data object. For each resource,
 * `collectResult` reads a nested object and array under decoded keys, looks up a named value and
 * turns it into a URL. `setList` stores the gathered URLs, `setNA` marks plugins as unavailable,
 * and `getRuleName` supplies the rule key.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.factors.data.googlepagespeed.GooglePageSpeedMobile;
import com.calnobex.factors.util.googlepagespeed.AbstractListRuleCollector;

import java.net.MalformedURLException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class PluginUrlRuleCollector extends AbstractListRuleCollector<GooglePageSpeedMobile, UnicodeURL> {
	/**
	 * The four entries are: index 0, the name looked up; 1, the object key; 2, the array key
	 * inside it; 3, the rule name.
	 */
	private static final String[] jsonKeys;

	static {
		String[] parts = new String[4];
		parts[0] = decode("");
		parts[1] = decode("");
		parts[2] = decode("");
		parts[3] = decode("");
		jsonKeys = parts;
	}

	PluginUrlRuleCollector() {
	}

	// XOR-decodes an obfuscated string constant
	private static String decode(String encoded) {
		// Each character is XORed with one of five keys cycling by `i % 5`.
		final char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 47;
					break;
				case 1:
					key = 121;
					break;
				case 2:
					key = 16;
					break;
				case 3:
					key = 120;
					break;
				default:
					key = 82;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	@Override
	protected void setNA(GooglePageSpeedMobile value) {
		value.setPluginsNA(true);
	}

	@Override
	protected UnicodeURL collectResult(JSONObject resource) throws JSONException {
		// `getJSONObject` and `getJSONArray` throw `JSONException` when a key is missing, so an
		// absent structure fails rather than yielding `null`.
		final String name = AbstractGooglePageSpeedParser.findValueByName(resource.getJSONObject(jsonKeys[1]).
				getJSONArray(jsonKeys[2]),
				jsonKeys[0]);

		try {
			if (name == null) {
				// A resource without the named value contributes `null` instead of a URL.
				return null;
			}

			return new UnicodeURL(name);
		} catch (MalformedURLException e) {
			// A malformed URL is rethrown as `JSONException`, so callers handle a single exception
			// type for bad resource data.
			throw new JSONException(e);
		}
	}

	@Override
	protected void setList(GooglePageSpeedMobile value, List<UnicodeURL> list) {
		value.setPluginUrlList(list);
	}

	@Override
	public String getRuleName() {
		return jsonKeys[3];
	}
}
