// Stand-in for the maker's shared library (com.calnobex.commons): creates PageReaders for a job's connection settings.
package com.calnobex.commons.io.pagereader;

import com.calnobex.commons.io.proxifier.IProxifiedConnectionSettings;

import java.net.Proxy;

public class PageReaderFactory {
	public static PageReaderFactory getInstance(IProxifiedConnectionSettings settings) {
		return new PageReaderFactory();
	}

	/** A reader with a direct connection (no proxy), for local and for remote pages alike. */
	public PageReader createAjaxPageReaderForNonSearchEngine(boolean local) {
		return new PageReader(new PageReaderSettings(Proxy.NO_PROXY));
	}
}
