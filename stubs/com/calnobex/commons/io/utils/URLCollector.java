// Stand-in for the maker's shared library (com.calnobex.commons): collects the links (<a href>) of an HTML page.
package com.calnobex.commons.io.utils;

import com.calnobex.commons.util.StringURLUtil;
import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.commons.util.UrlUtils;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class URLCollector {
	/** Links to the page's own host. */
	public static final int URL_TYPE_LOCAL = 1;
	/** Links to other hosts. */
	public static final int URL_TYPE_REMOTE = 2;
	public static final int URL_TYPE_LOCAL_REMOTE = URL_TYPE_LOCAL | URL_TYPE_REMOTE;

	private static final Pattern COMMENT = Pattern.compile("<!--.*?-->|<script\\b.*?</script>", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
	private static final Pattern ANCHOR = Pattern.compile("<a\\s([^>]*)>(.*?)(?=</a>|<a\\s|\\z)", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
	private static final Pattern HREF = Pattern.compile("\\bhref\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s>]+))", Pattern.CASE_INSENSITIVE);

	private final List<UnicodeURL> urls = new ArrayList<>();
	private final List<String> texts = new ArrayList<>();
	private final List<Boolean> locals = new ArrayList<>();

	public URLCollector(UnicodeURL pageUrl, String page) {
		String host = StringURLUtil.removeWWW(pageUrl.getIDNHost());
		Matcher a = ANCHOR.matcher(COMMENT.matcher(page).replaceAll(""));
		while (a.find()) {
			Matcher h = HREF.matcher(a.group(1));
			if (!h.find())
				continue;
			String href = h.group(1) != null ? h.group(1) : h.group(2) != null ? h.group(2) : h.group(3);
			href = href.trim().replace("&amp;", "&");
			if (href.isEmpty() || href.startsWith("#") || href.matches("(?i)^(javascript|mailto|tel|data):.*"))
				continue;
			try {
				UnicodeURL u = new UnicodeURL(UrlUtils.resolveUrl(pageUrl.toIDNString(), href));
				if (!u.getProtocol().startsWith("http"))
					continue;
				urls.add(u);
				texts.add(a.group(2).replaceAll("<[^>]*>", " ").trim());
				locals.add(StringURLUtil.removeWWW(u.getIDNHost()).equals(host));
			} catch (MalformedURLException ignored) {
				// not a link to a page
			}
		}
	}

	/** Every link of the given type ({@link #URL_TYPE_LOCAL}, {@link #URL_TYPE_REMOTE} or both), in page order. */
	public List<UnicodeURL> getUrls(int type) {
		return getUrls(type, null);
	}

	/** Links of the type whose URL or anchor text contains one of {@code words} (ignoring case); all when null. */
	List<UnicodeURL> getUrls(int type, String[] words) {
		List<UnicodeURL> l = new ArrayList<>();
		for (int i = 0; i < urls.size(); i++) {
			if ((type & (locals.get(i) ? URL_TYPE_LOCAL : URL_TYPE_REMOTE)) == 0)
				continue;
			boolean match = words == null;
			for (int w = 0; !match && w < words.length; w++)
				match = (urls.get(i).toUnicodeString() + ' ' + texts.get(i)).toLowerCase().contains(words[w].toLowerCase());
			if (match)
				l.add(urls.get(i));
		}
		return l;
	}
}
