// Stand-in for the rank-server client library (com.belprime.di.pr.client.api): asks the rank server (here the stand-in server at the request info's address) for ranks.
package com.belprime.di.pr.client.api;

import com.calnobex.commons.io.pagereader.http.ServerRequestInfo;
import standin.StandIn;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PRClient {
	private final ServerRequestInfo server;

	public PRClient(ServerRequestInfo server) {
		this.server = server;
	}

	public boolean isValidForDomainRank(InternationalizedUrl url) throws IOException {
		return url.getHost().indexOf('.') > 0;
	}

	public boolean isValidForPageRank(InternationalizedUrl url) throws IOException {
		return isValidForDomainRank(url) && url.toString().matches("(?i)https?://.*");
	}

	public RanksResponse findRanks(RanksRequest request) throws IOException, InvalidUrlException {
		List<Rank> ranks = new ArrayList<>();
		for (InternationalizedUrl url : request.getUrls()) {
			if (!(request instanceof DomainRanksRequest ? isValidForDomainRank(url) : isValidForPageRank(url)))
				throw new InvalidUrlException(url.toString());
			List<String> answer = StandIn.ask(server.getServerAddress(), "rank", request.query(url));
			ranks.add(new Rank(url, answer.isEmpty() ? -1 : Integer.parseInt(answer.get(0))));
		}
		return new RanksResponse(ranks);
	}

	public static class RanksResponse {
		private final List<Rank> ranks;

		RanksResponse(List<Rank> ranks) {
			this.ranks = ranks;
		}

		/** @return one rank per URL of the request, in its order */
		public List<Rank> getRanks() {
			return ranks;
		}
	}
}
