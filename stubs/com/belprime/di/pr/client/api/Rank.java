// Stand-in for the rank-server client library (com.belprime.di.pr.client.api): the rank of one URL, -1 when the server has none.
package com.belprime.di.pr.client.api;

public class Rank {
	private final InternationalizedUrl url;
	private final int rank;

	public Rank(InternationalizedUrl url, int rank) {
		this.url = url;
		this.rank = rank;
	}

	public InternationalizedUrl getUrl() {
		return url;
	}

	public int getRank() {
		return rank;
	}
}
