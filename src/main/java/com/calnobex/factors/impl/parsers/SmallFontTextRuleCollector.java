/*
 * Builds SmallFontTextInfo entries from JSON rule results and passes them to
 * GooglePageSpeedMobile. collectResult walks an array of argument objects and fills the info
 * according to each one's format value. setList stores the finished list, and setNA marks the
 * small-font data as not available. Every JSON key and the rule name come from the keys array,
 * which the static initializer fills when the class is initialized, before any method can run.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.factors.data.googlepagespeed.GooglePageSpeedMobile;
import com.calnobex.factors.data.googlepagespeed.SmallFontTextInfo;
import com.calnobex.factors.util.googlepagespeed.AbstractListRuleCollector;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SmallFontTextRuleCollector
        extends AbstractListRuleCollector<GooglePageSpeedMobile, SmallFontTextInfo> {

    /**
     * Looked up by index. Entry 11 is the rule name, and the others are field names and format
     * values read in collectResult.
     */
    private static final String keys[];

    SmallFontTextRuleCollector() {
    }

    @Override
    protected void setNA(GooglePageSpeedMobile mobile) {
        mobile.setSmallFontNA(true);
    }

    @Override
    protected SmallFontTextInfo collectResult(JSONObject ruleResults) throws JSONException {
        SmallFontTextInfo fontTextInfo = new SmallFontTextInfo();
        // Starts at one so that a result with no count argument still counts its own element.
        fontTextInfo.setPartCount(1);

        // getJSONObject and getJSONArray throw JSONException if the field is missing, which ends
        // collection for this result.
        JSONObject body = ruleResults.getJSONObject(keys[3]);
        JSONArray args = body.getJSONArray(keys[6]);

        // Arguments are handled in array order, so a later argument of the same format overwrites
        // an earlier one's value.
        for (int i = 0; i < args.length(); i++) {
            JSONObject data = args.getJSONObject(i);
            // optString gives an empty string for a missing field instead of throwing, so an
            // argument without a format matches no branch and is skipped.
            String format = data.optString(keys[1]);
            if (keys[5].equals(format)) {
                fontTextInfo.setText(data.getString(keys[2]));
            } else if (keys[4].equals(format)) {
                int urlsCount = AbstractGooglePageSpeedParser.parseDigits(data.getString(keys[10]));
                // The parsed digits plus one: a value whose digits parse to 3 gives a part count
                // of 4.
                fontTextInfo.setPartCount(urlsCount + 1);
            } else if (keys[9].equals(format)) {
                // The text height goes through parseDigits, while the CSS height below must
                // already be a JSON number, or getInt throws JSONException.
                fontTextInfo.setTextHeight(AbstractGooglePageSpeedParser.parseDigits(data.getString(keys[0])));
            } else if (keys[7].equals(format)) {
                fontTextInfo.setCssHeight(data.getInt(keys[8]));
            }
        }
        return fontTextInfo;
    }

    @Override
    protected void setList(GooglePageSpeedMobile mobile, List<SmallFontTextInfo> list) {
        mobile.setSmallFontTextList(list);
    }

    @Override
    public String getRuleName() {
        // Returns the name the rule is matched under.
        return keys[11];
    }

    static {
        // Filled in a local array and assigned once, so keys is complete before any method reads
        // it.
        String strings[] = new String[12];
        strings[0] = decode("");
        strings[1] = decode("");
        strings[2] = decode("");
        strings[3] = decode("");
        strings[4] = decode("");
        strings[5] = decode("");
        strings[6] = decode("");
        strings[7] = decode("");
        strings[8] = decode("");
        strings[9] = decode("");
        strings[10] = decode("");
        strings[11] = decode("");
        keys = strings;
    }

    // strings are stored XOR-encoded with a repeating five-value key
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // Five keys in turn by position: index 0 uses 112, index 1 uses 44, and index 5 starts
            // again at 112.
            switch (i % 5) {
                case 0:
                    key = 112;
                    break;
                case 1:
                    key = 44;
                    break;
                case 2:
                    key = 63;
                    break;
                case 3:
                    key = 127;
                    break;
                default:
                    key = 26;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
