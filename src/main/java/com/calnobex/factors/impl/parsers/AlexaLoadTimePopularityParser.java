/*
 * Turns the string groups that the AlexaParser superclass extracts into a SiteLoadTime value,
 * registered under the ALEXA_SITE_LOAD_TIME factor. The superclass gets its pattern from
 * getSearchRegex, whose text is kept encoded and rebuilt once when the class is initialized.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.util.StringUtil;
import com.calnobex.factors.SearchEngineFactorsList;
import com.calnobex.factors.data.SiteLoadTime;

public class AlexaLoadTimePopularityParser extends AlexaParser<SiteLoadTime> {

    public AlexaLoadTimePopularityParser() {
        super(SearchEngineFactorsList.ALEXA_SITE_LOAD_TIME);
    }

    protected String getSearchRegex() { return searchRegex;}

    protected SiteLoadTime format(String[] data) {
        // A null array or empty first element gives the no-data value; otherwise both elements
        // must parse as integers, e.g. {"850","42"} gives SiteLoadTime(850, 42), while a
        // non-numeric or missing second element throws.
        return data != null && !StringUtil.isEmpty(data[0]) ? new SiteLoadTime(Integer.parseInt(data[0]), Integer.parseInt(data[1])) : SiteLoadTime.createNoDataSiteLoadTime();
    }

    // The string is stored XOR-encoded with a repeating five-value key
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int j = 0; j < chars.length; j++) {
            int key;
            // The key cycles with the position: index 7 uses 7 % 5 = 2, so key 77; XOR with the
            // same key restores each char.
            switch (j % 5) {
                case 0:
                    key = 127;
                    break;
                case 1:
                    key = 104;
                    break;
                case 2:
                    key = 77;
                    break;
                case 3:
                    key = 20;
                    break;
                default:
                    key = 62;
                    break;
            }
            chars[j] = (char) (chars[j] ^ key);
        }
        return new String(chars).intern();
    }

    private static final String searchRegex = decode("");
}
