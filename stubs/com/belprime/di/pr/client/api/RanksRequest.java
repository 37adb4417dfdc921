// Stand-in for the rank-server client library (com.belprime.di.pr.client.api): asks the page ranks of URLs.
package com.belprime.di.pr.client.api;

import java.util.List;

public class RanksRequest {
	private final List<InternationalizedUrl> urls;

	public RanksRequest(List<InternationalizedUrl> urls) {
		this.urls = urls;
	}

	public List<InternationalizedUrl> getUrls() {
		return urls;
	}

	/** @return the words the rank server is asked for one URL */
	String query(InternationalizedUrl url) {
		return "page " + url;
	}
}
