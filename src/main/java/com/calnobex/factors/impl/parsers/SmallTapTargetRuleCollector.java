/*
 * Builds SmallTapTargetInfo entries from JSON rule results and passes the list, or a not-available
 * flag, to GooglePageSpeedMobile. collectResult looks up two named blocks in a nested array. It
 * takes the HTML part from the first and adds an optional count from the second. Field names and
 * the rule name come from the keys array set in the static initializer.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.factors.data.googlepagespeed.GooglePageSpeedMobile;
import com.calnobex.factors.data.googlepagespeed.SmallTapTargetInfo;
import com.calnobex.factors.util.googlepagespeed.AbstractListRuleCollector;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SmallTapTargetRuleCollector
        extends AbstractListRuleCollector<GooglePageSpeedMobile, SmallTapTargetInfo> {
    private static final String keys[];

    SmallTapTargetRuleCollector() {
    }

    @Override
    protected void setNA(GooglePageSpeedMobile mobile) {
        mobile.setSmallTapNA(true);
    }

    @Override
    protected SmallTapTargetInfo collectResult(JSONObject ruleResults) throws JSONException {
        SmallTapTargetInfo tapTargetInfo = new SmallTapTargetInfo();

        // Missing fields make getJSONObject or getJSONArray throw JSONException for this result.
        JSONArray urlBlocks = ruleResults.getJSONObject(keys[3]).getJSONArray(keys[0]);
        // The returned array holds one slot per name, in the order given. The code treats slot 1
        // as possibly null.
        JSONObject[] namedBlocks = AbstractGooglePageSpeedParser.findObjectsByName(urlBlocks, keys[4], keys[5]);
        tapTargetInfo.setHtmlPart(namedBlocks[0].getString(keys[1]));
        // Starts at one for the HTML part itself. If the second block's digits parse to 2, the
        // count becomes 3.
        int number = 1;

        // Without the second block the part count stays at 1.
        if (namedBlocks[1] != null) {
            number += AbstractGooglePageSpeedParser.parseDigits(namedBlocks[1].getString(keys[2]));
        }

        tapTargetInfo.setPartCount(number);

        return tapTargetInfo;
    }

    @Override
    protected void setList(GooglePageSpeedMobile mobile, List<SmallTapTargetInfo> list) {
        mobile.setSmallTapTargetsList(list);
    }

    @Override
    public String getRuleName() {
        // Returns the name the rule is matched under.
        return keys[6];
    }

    static {
        // Filled in a local array and assigned once, so keys is complete before any method reads
        // it.
        String strings[] = new String[7];
        strings[0] = decode("");
        strings[1] = decode("");
        strings[2] = decode("");
        strings[3] = decode("");
        strings[4] = decode("");
        strings[5] = decode("");
        strings[6] = decode("");
        keys = strings;
    }

    // strings are stored XOR-encoded with a repeating five-value key
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key cycles by position modulo 5: index 0 uses 110, index 4 uses 78, and index 5
            // starts again at 110.
            switch (i % 5) {
                case 0:
                    key = 110;
                    break;
                case 1:
                    key = 99;
                    break;
                case 2:
                    key = 16;
                    break;
                case 3:
                    key = 57;
                    break;
                default:
                    key = 78;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
