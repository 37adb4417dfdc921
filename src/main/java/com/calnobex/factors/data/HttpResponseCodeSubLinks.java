package com.calnobex.factors.data;

import java.util.TreeMap;

/**
 * Number of sub-links of a page per HTTP response code.
 */
public class HttpResponseCodeSubLinks extends TreeMap<Integer, Integer> implements Comparable<HttpResponseCodeSubLinks> {
    @Override
    public int compareTo(HttpResponseCodeSubLinks o) {
        return Integer.compare(size(), o.size());
    }
}
