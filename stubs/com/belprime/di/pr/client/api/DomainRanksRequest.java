// Stand-in for the rank-server client library (com.belprime.di.pr.client.api): asks the domain ranks of the hosts of URLs.
package com.belprime.di.pr.client.api;

import java.util.List;

public class DomainRanksRequest extends RanksRequest {
	public DomainRanksRequest(List<InternationalizedUrl> urls) {
		super(urls);
	}

	@Override
	String query(InternationalizedUrl url) {
		return "domain " + url.getHost();
	}
}
