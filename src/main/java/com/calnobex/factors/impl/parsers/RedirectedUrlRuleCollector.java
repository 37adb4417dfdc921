/*
 * Fills the redirected-URL list of a desktop page-speed result. The overridden hooks set the N/A
 * flag, store a list of URLs and pull one URL out of a rule object, while the base
 * AbstractListRuleCollector decides when each hook runs. collectResult looks the URL up by name in
 * an array nested in the rule and turns it into a UnicodeURL.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.factors.data.googlepagespeed.GooglePageSpeedDesktop;
import com.calnobex.factors.util.googlepagespeed.AbstractListRuleCollector;

import java.net.MalformedURLException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects redirected url
 */
class RedirectedUrlRuleCollector extends AbstractListRuleCollector<GooglePageSpeedDesktop, UnicodeURL> {
	/**
	 * Key names used by collectResult and getRuleName.
	 */
	private static final String[] STRINGS = {
			decode(""), decode(""), decode(""), decode("")
	};

	RedirectedUrlRuleCollector() {
	}

	// Decodes an obfuscated string constant
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 83;
					break;
				case 1:
					key = 61;
					break;
				case 2:
					key = 88;
					break;
				case 3:
					key = 40;
					break;
				default:
					key = 49;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	@Override
	protected void setNA(GooglePageSpeedDesktop googlePageSpeedDesktop) {
		googlePageSpeedDesktop.setRedirectedUrlNA(true);
	}

	@Override
	protected void setList(GooglePageSpeedDesktop googlePageSpeedDesktop, List<UnicodeURL> links) {
		googlePageSpeedDesktop.setRedirectedUrlList(links);
	}

	@Override
	protected UnicodeURL collectResult(JSONObject rule) throws JSONException {
		// getJSONObject and getJSONArray throw JSONException if the rule lacks the nested object
		// or array, whereas a missing name entry only yields null.
		String url = AbstractGooglePageSpeedParser.findValueByName(rule.getJSONObject(STRINGS[1]).getJSONArray(STRINGS[0]), STRINGS[2]);
		if (url == null) {
			// Returns null when no entry matches, rather than throwing.
			return null;
		}
        try {
            return new UnicodeURL(url);
        } catch (MalformedURLException e) {
            // A malformed URL is reported as JSONException, the only checked exception this
            // override declares.
            throw new JSONException(e.getMessage());
        }
    }

	@Override
	public String getRuleName() {
		// collectRules uses this name as the key that picks this collector's object out of the
		// reply's rules.
		return STRINGS[3];
	}
}
