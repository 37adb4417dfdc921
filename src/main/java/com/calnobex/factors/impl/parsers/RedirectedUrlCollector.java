/*
 * Pulls a URL out of one PageSpeed rule result and records the collected list, or a not-available
 * flag, on a GooglePageSpeedDesktop. collectResult finds a named value inside a nested JSON array
 * through AbstractGooglePageSpeedParser.findValueByName and wraps it as a UnicodeURL. The JSON
 * keys and the rule name all come from STRINGS, decoded once at class load.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.factors.data.googlepagespeed.GooglePageSpeedDesktop;
import com.calnobex.factors.util.googlepagespeed.AbstractListRuleCollector;

import java.net.MalformedURLException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class RedirectedUrlCollector extends AbstractListRuleCollector<GooglePageSpeedDesktop, UnicodeURL> {

    /**
     * Index matters: 0 is the name searched for, 1 the object key, 2 the array key, and 3 the rule
     * name that getRuleName returns.
     */
    private static final String[] STRINGS = decode("", "", "", "");

    RedirectedUrlCollector() {
    }

    // Strings are stored XOR-encoded with a repeating five-value key
    private static String[] decode(String... encoded) {
        String[] decoded = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            char[] chars = encoded[i].toCharArray();
            // The key position restarts at 0 for each string, so index 4 of every string uses key
            // 30.
            for (int j = 0; j < chars.length; j++) {
                int key;
                switch (j % 5) {
                    case 0:
                        key = 112;
                        break;
                    case 1:
                        key = 103;
                        break;
                    case 2:
                        key = 19;
                        break;
                    case 3:
                        key = 49;
                        break;
                    default:
                        key = 30;
                        break;
                }
                chars[j] = (char) (chars[j] ^ key);
            }
            decoded[i] = new String(chars).intern();
        }
        return decoded;
    }

    protected void setNA(GooglePageSpeedDesktop googlePageSpeedDesktop) {
        googlePageSpeedDesktop.setRedirectedUrlNA(true);
    }

    protected void setList(GooglePageSpeedDesktop googlePageSpeedDesktop, List<UnicodeURL> list) {
        googlePageSpeedDesktop.setRedirectedUrlList(list);
    }

    protected UnicodeURL collectResult(JSONObject jsonObject) throws JSONException {
        // getJSONObject and getJSONArray throw JSONException when the key is absent or holds
        // another type.
        String value = AbstractGooglePageSpeedParser.findValueByName(jsonObject.getJSONObject(STRINGS[1]).getJSONArray(STRINGS[2]), STRINGS[0]);
        if (value == null)
            return null;

        try {
            return new UnicodeURL(value);
        } catch (MalformedURLException e) {
            // Rewrapping keeps the declared exception type, so a bad URL fails the same way as bad
            // JSON.
            throw new JSONException(e.getMessage());
        }
    }

    public String getRuleName() {
        return STRINGS[3];
    }
}
