// Stand-in for the maker's shared library (com.calnobex.commons): regular expression helpers.
package com.calnobex.commons.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RegPatternUtil {
	/** Group {@code group} of the first match of {@code regex} in {@code text}, or null. */
	public static String getMatch(String text, String regex, int group) {
		Matcher m = Pattern.compile(regex).matcher(text);
		return m.find() ? m.group(group) : null;
	}
}
