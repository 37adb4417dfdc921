// Stand-in for the maker's shared library (com.calnobex.commons): decodes nothing, returns its argument unchanged (hidden strings stay hidden).
package com.calnobex.commons.util;

public final class StringDecoder {
	public static String decode(String s) {
		return s;
	}
}
