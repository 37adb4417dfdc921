// Stand-in for the maker's shared library (com.calnobex.commons): small string helpers.
package com.calnobex.commons.util;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StringUtil {
	private static final Pattern DOUBLE = Pattern.compile("-?\\d+(?:\\.\\d+)?");

	public static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}

	public static String getStringOrEmpty(String s) {
		return s == null ? "" : s;
	}

	public static String intern(String s) {
		return s == null ? null : s.intern();
	}

	public static boolean equalsIgnoreCase(String a, String b) {
		return a == null ? b == null : a.equalsIgnoreCase(b);
	}

	public static boolean endsWithIgnoreCase(String s, String suffix) {
		return s != null && suffix != null && s.regionMatches(true, s.length() - suffix.length(), suffix, 0, suffix.length());
	}

	/** True when one of the strings contains {@code s}, ignoring case. */
	public static boolean anyContainsIgnoreCase(String s, Collection<String> strings) {
		for (String x : strings)
			if (x != null && x.toLowerCase().contains(s.toLowerCase()))
				return true;
		return false;
	}

	public static String merge(Collection<?> items, String separator) {
		StringBuilder sb = new StringBuilder();
		for (Object o : items) {
			if (sb.length() > 0)
				sb.append(separator);
			sb.append(o);
		}
		return sb.toString();
	}

	public static String merge(Collection<?> items, char separator) {
		return merge(items, String.valueOf(separator));
	}

	public static String remove(String s, char c) {
		return s.replace(String.valueOf(c), "");
	}

	public static String removeNotDigit(String s) {
		return s.replaceAll("\\D", "");
	}

	/** The first decimal number in {@code s}, or null. */
	public static Double findFirstDouble(String s) {
		Matcher m = DOUBLE.matcher(s == null ? "" : s);
		return m.find() ? Double.valueOf(m.group()) : null;
	}

	/** URL-decodes %XX escapes (UTF-8); '+' and malformed escapes stay as they are. */
	public static String decode(String url) {
		try {
			return URLDecoder.decode(url.replace("+", "%2B"), StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return url;
		}
	}
}
