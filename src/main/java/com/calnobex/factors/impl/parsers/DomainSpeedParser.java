/*
 * Produces the domain speed factor as a Long from a regex match. getSearchRegex hands out the
 * pattern, built once in the static initializer, and format turns the first captured group of a
 * match into the number.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.util.StringUtil;
import com.calnobex.factors.SearchEngineFactorsList;

/**
 * Parser for the domain speed.
 * @see com.calnobex.factors.SearchEngineFactorsList#DOMAIN_SPEED
 */
public class DomainSpeedParser extends AlexaParser<Long> {
    /**
     * Assigned only in the static block, so every instance shares the one pattern.
     */
    private static final String SEARCH_REGEX;

    static {
        SEARCH_REGEX = decode("");
    }

    // strings are stored XOR-encoded with a repeating five-value key
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key cycles by position modulo 5, so characters 0 and 5 share 96, characters 1
            // and 6 share 20, and index 4 uses 123.
            switch (i % 5) {
                case 0:
                    key = 96;
                    break;
                case 1:
                    key = 20;
                    break;
                case 2:
                    key = 43;
                    break;
                case 3:
                    key = 71;
                    break;
                default:
                    key = 123;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning makes the result the same instance as any equal interned string.
        return new String(chars).intern();
    }

    public DomainSpeedParser() {
        super(SearchEngineFactorsList.DOMAIN_SPEED);
    }

    @Override
    protected Long format(String[] match) {
        // A null match or an empty first group gives null, not zero.
        if (match != null && !StringUtil.isEmpty(match[0])) {
            // A non-numeric group makes parseLong throw NumberFormatException.
            return Long.parseLong(match[0]);
        }

        return null;
    }

    @Override
    protected String getSearchRegex() {
        return SEARCH_REGEX;
    }
}
