// Stand-in for the maker's shared library (com.calnobex.commons): plain PageReader settings.
package com.calnobex.commons.io.pagereader;

import java.net.Proxy;

public class PageReaderSettings implements IPageReadersSettings {
	private int readTimeOut = 30000;
	private String userAgent = "Mozilla/5.0 (compatible)";
	private final Proxy proxy;

	public PageReaderSettings(Proxy proxy) {
		this.proxy = proxy;
	}

	public int getReadTimeOut() {
		return readTimeOut;
	}

	public void setReadTimeOut(int millis) {
		readTimeOut = millis;
	}

	public String getUserAgent() {
		return userAgent;
	}

	public void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}

	public Proxy getProxySettings() {
		return proxy;
	}
}
