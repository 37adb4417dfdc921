// Stand-in for the maker's shared library (com.calnobex.commons): one HTTP answer (status, headers, body) read by PageReader.
package com.calnobex.commons.io.pagereader;

import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.commons.util.UrlUtils;

import java.net.MalformedURLException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PageReaderContent {
	private static final Pattern CHARSET = Pattern.compile("charset\\s*=\\s*[\"']?([\\w.:-]+)", Pattern.CASE_INSENSITIVE);
	private static final Pattern META_CHARSET = Pattern.compile("<meta[^>]+charset\\s*=\\s*[\"']?([\\w.:-]+)", Pattern.CASE_INSENSITIVE);
	private static final Pattern CANONICAL_LINK = Pattern.compile("<([^>]*)>[^,]*rel\\s*=\\s*\"?canonical", Pattern.CASE_INSENSITIVE);

	private final UnicodeURL requestURL;
	private final int responseCode;
	private final Map<String, List<String>> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
	private byte[] body = new byte[0];

	PageReaderContent(UnicodeURL requestURL, int responseCode, Map<String, List<String>> headerFields) {
		this.requestURL = requestURL;
		this.responseCode = responseCode;
		for (Map.Entry<String, List<String>> e : headerFields.entrySet())
			if (e.getKey() != null)
				headers.put(e.getKey(), e.getValue());
	}

	void setBody(byte[] body) {
		this.body = body;
	}

	/** The URL this answer came from (after redirects). */
	public UnicodeURL getRequestURL() {
		return requestURL;
	}

	public int getResponseCode() {
		return responseCode;
	}

	/** The last value of a header (name in any case), or null. */
	public String getHeaderField(String name) {
		List<String> l = headers.get(name);
		return l == null || l.isEmpty() ? null : l.get(l.size() - 1);
	}

	public Map<String, List<String>> getHeaderFields() {
		return Collections.unmodifiableMap(headers);
	}

	/** The media type of the Content-Type header without parameters, or null. */
	public String getContentType() {
		String ct = getHeaderField("Content-Type");
		return ct == null ? null : ct.split(";")[0].trim();
	}

	/** The charset named by the Content-Type header or else by a meta tag of the page, or null. */
	public String getContentEncoding() {
		String ct = getHeaderField("Content-Type");
		Matcher m = CHARSET.matcher(ct == null ? "" : ct);
		if (m.find())
			return m.group(1);
		m = META_CHARSET.matcher(new String(body, 0, Math.min(body.length, 8192), StandardCharsets.ISO_8859_1));
		return m.find() ? m.group(1) : null;
	}

	/** Number of body bytes read. */
	public long getContentLength() {
		return body.length;
	}

	/** The Last-Modified header in milliseconds, or -1 when absent or unreadable. */
	public long getLastModified() {
		String v = getHeaderField("Last-Modified");
		try {
			return v == null ? -1 : java.time.ZonedDateTime.parse(v, java.time.format.DateTimeFormatter.RFC_1123_DATE_TIME).toInstant().toEpochMilli();
		} catch (java.time.DateTimeException e) {
			return -1;
		}
	}

	/** The canonical URL named by a Link header (rel="canonical"), or null. */
	public String getCanonicalURL() {
		for (String v : headers.getOrDefault("Link", Collections.emptyList())) {
			Matcher m = CANONICAL_LINK.matcher(v);
			if (m.find())
				return m.group(1).trim();
		}
		return null;
	}

	public boolean needRedirect() {
		return responseCode >= 300 && responseCode < 400 && getHeaderField("Location") != null;
	}

	/** The Location of a redirect, resolved against the request URL. */
	public UnicodeURL getRedirectUrl() throws MalformedURLException {
		return new UnicodeURL(UrlUtils.resolveUrl(requestURL.toIDNString(), getHeaderField("Location")));
	}

	/** The body as text, in the page's charset (UTF-8 when unknown). */
	public String createPage() {
		java.nio.charset.Charset cs = StandardCharsets.UTF_8;
		try {
			String enc = getContentEncoding();
			if (enc != null)
				cs = java.nio.charset.Charset.forName(enc);
		} catch (IllegalArgumentException ignored) {
			// unknown charset: keep UTF-8
		}
		return new String(body, cs);
	}
}
