// Stand-in for the maker's shared library (com.calnobex.commons): reads pages over HTTP; with system property factors.standin set, requests for non-loopback hosts go to that stand-in server instead.
package com.calnobex.commons.io.pagereader;

import com.calnobex.commons.io.PostData;
import com.calnobex.commons.util.UnicodeURL;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;

public class PageReader {
	private static final String STANDIN_PROPERTY = "factors.standin";
	private static final String STANDIN_TARGET_HEADER = "X-Standin-Target";
	private static final int MAX_REDIRECTS = 20;

	private final IPageReadersSettings settings;

	public PageReader(IPageReadersSettings settings) {
		this.settings = settings;
	}

	public IPageReadersSettings getPageReaderSettings() {
		return settings;
	}

	public PageReaderConnectionInfo getPageReaderConnectionInfo() {
		return new PageReaderConnectionInfo(this);
	}

	/** GET following redirects; throws HttpResponseIOExeption for status 400 and above. */
	public PageReaderContent getContent(UnicodeURL url) throws IOException, InterruptedException {
		return getContent(url, new ReadURLSettingsBuilder().build());
	}

	/** Reads as the settings say; throws HttpResponseIOExeption for status 400 and above. */
	public PageReaderContent getContent(UnicodeURL url, ReadURLSettings readSettings) throws IOException, InterruptedException {
		PageReaderContent c = read(url, readSettings);
		if (c.getResponseCode() >= 400)
			throw new HttpResponseIOExeption(c.getResponseCode(), c.getRequestURL().toIDNString(), c.createPage());
		return c;
	}

	/** Reads without judging the status code. */
	PageReaderContent read(UnicodeURL url, ReadURLSettings readSettings) throws IOException, InterruptedException {
		PostData post = readSettings.postData;
		for (int i = 0; ; i++) {
			PageReaderContent c = request(url, readSettings.validator, post);
			if (!readSettings.followRedirect || !c.needRedirect())
				return c;
			if (i == MAX_REDIRECTS)
				throw new IOException("too many redirects: " + url.toIDNString());
			url = c.getRedirectUrl();
			if (c.getResponseCode() != 307 && c.getResponseCode() != 308)
				post = null;
		}
	}

	@SuppressWarnings("deprecation")
	private PageReaderContent request(UnicodeURL url, ContentValidator validator, PostData post) throws IOException, InterruptedException {
		if (Thread.interrupted())
			throw new InterruptedException();
		String target = url.toIDNString();
		URL u = new URL(target);
		String standin = System.getProperty(STANDIN_PROPERTY);
		boolean routed = standin != null && !standin.isEmpty() && !url.isLocal();
		HttpURLConnection conn;
		if (routed) {
			conn = (HttpURLConnection) new URL(standin.replaceAll("/+$", "") + u.getFile()).openConnection(Proxy.NO_PROXY);
			conn.setRequestProperty(STANDIN_TARGET_HEADER, target);
		} else {
			conn = (HttpURLConnection) u.openConnection(settings.getProxySettings());
		}
		conn.setInstanceFollowRedirects(false);
		conn.setConnectTimeout(settings.getReadTimeOut());
		conn.setReadTimeout(settings.getReadTimeOut());
		conn.setRequestProperty("User-Agent", settings.getUserAgent());
		try {
			if (post != null) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", post.getContentType());
				try (OutputStream out = conn.getOutputStream()) {
					out.write(post.getBytes());
				}
			}
			int code = conn.getResponseCode();
			if (code < 0)
				throw new IOException("no valid HTTP answer from " + target);
			PageReaderContent c = new PageReaderContent(url, code, conn.getHeaderFields());
			if (validator != null)
				validator.validate(c);
			InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
			if (in != null)
				try (in) {
					c.setBody(in.readAllBytes());
				}
			return c;
		} catch (IOException e) {
			conn.disconnect();
			throw e;
		}
	}
}
