// Stand-in for the maker's shared library (com.calnobex.commons): connection settings of a PageReader.
package com.calnobex.commons.io.pagereader;

import java.net.Proxy;

public interface IPageReadersSettings {
	int getReadTimeOut();

	void setReadTimeOut(int millis);

	String getUserAgent();

	void setUserAgent(String userAgent);

	Proxy getProxySettings();
}
