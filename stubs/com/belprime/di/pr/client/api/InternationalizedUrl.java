// Stand-in for the rank-server client library (com.belprime.di.pr.client.api): a URL whose host may be Unicode.
package com.belprime.di.pr.client.api;

import java.net.IDN;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InternationalizedUrl {
	private static final Pattern HOST = Pattern.compile("^[a-zA-Z][a-zA-Z0-9+.-]*://(?:[^/?#@]*@)?([^/?#:]+)");

	private final String url;
	private final String host;

	public InternationalizedUrl(String url) throws InvalidUrlException {
		Matcher m = HOST.matcher(url);
		try {
			if (!m.find())
				throw new InvalidUrlException(url);
			host = IDN.toASCII(m.group(1)).toLowerCase();
		} catch (IllegalArgumentException e) {
			throw new InvalidUrlException(url);
		}
		this.url = url;
	}

	/** @return the host in ASCII (IDN) form */
	public String getHost() {
		return host;
	}

	@Override
	public String toString() {
		return url;
	}
}
