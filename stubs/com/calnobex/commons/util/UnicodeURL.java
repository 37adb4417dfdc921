// Stand-in for the maker's shared library (com.calnobex.commons): a URL that keeps its Unicode host and gives its IDN (ASCII) form.
package com.calnobex.commons.util;

import java.net.IDN;
import java.net.MalformedURLException;
import java.net.URL;

public class UnicodeURL {
	private final URL url;
	private final String idnHost;
	private final String unicodeHost;
	private final java.nio.charset.Charset charset;

	public UnicodeURL(String spec) throws MalformedURLException {
		this(spec, Charset.UTF8);
	}

	@SuppressWarnings("deprecation")
	public UnicodeURL(String spec, Charset charset) throws MalformedURLException {
		if (spec == null)
			throw new MalformedURLException("null URL");
		url = new URL(spec.trim());
		try {
			idnHost = IDN.toASCII(url.getHost(), IDN.ALLOW_UNASSIGNED).toLowerCase();
			unicodeHost = IDN.toUnicode(idnHost, IDN.ALLOW_UNASSIGNED);
		} catch (IllegalArgumentException e) {
			throw new MalformedURLException(e.getMessage());
		}
		if (idnHost.isEmpty())
			throw new MalformedURLException("no host: " + spec);
		this.charset = java.nio.charset.Charset.forName(charset.getName());
	}

	public String getProtocol() {
		return url.getProtocol();
	}

	public String getIDNHost() {
		return idnHost;
	}

	public String getUnicodeHost() {
		return unicodeHost;
	}

	public int getPort() {
		return url.getPort();
	}

	public String getPath() {
		return url.getPath().isEmpty() ? "/" : url.getPath();
	}

	public String getQuery() {
		return url.getQuery();
	}

	/** Path and query, as {@link URL#getFile()}; "/" when empty. */
	public String getFile() {
		return url.getPath().isEmpty() ? "/" + url.getFile() : url.getFile();
	}

	public boolean isLocal() {
		String h = idnHost.startsWith("[") ? idnHost.substring(1, idnHost.length() - 1) : idnHost;
		return h.equals("localhost") || h.matches("127\\.\\d+\\.\\d+\\.\\d+") || h.matches("(0*:)+0*1");
	}

	private String build(String host, boolean ascii) {
		String rest = getFile() + (url.getRef() == null ? "" : "#" + url.getRef());
		return url.getProtocol() + "://" + (url.getUserInfo() == null ? "" : url.getUserInfo() + "@") + host
				+ (url.getPort() < 0 ? "" : ":" + url.getPort()) + (ascii ? encode(rest) : rest);
	}

	// percent-encodes the characters that may not stand in an ASCII URL
	private String encode(String s) {
		StringBuilder sb = new StringBuilder();
		for (byte b : s.getBytes(charset)) {
			int c = b & 0xff;
			if (c > 0x20 && c < 0x7f && "\"<>\\^`{|}".indexOf(c) < 0)
				sb.append((char) c);
			else
				sb.append('%').append(Character.toUpperCase(Character.forDigit(c >> 4, 16))).append(Character.toUpperCase(Character.forDigit(c & 15, 16)));
		}
		return sb.toString();
	}

	public String toIDNString() {
		return build(idnHost, true);
	}

	public String toUnicodeString() {
		return build(unicodeHost, false);
	}

	@Override
	public String toString() {
		return toUnicodeString();
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof UnicodeURL && toIDNString().equals(((UnicodeURL) o).toIDNString());
	}

	@Override
	public int hashCode() {
		return toIDNString().hashCode();
	}
}
