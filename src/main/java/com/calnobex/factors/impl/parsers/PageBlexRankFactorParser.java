/*
 * Supplies the page-level hooks that AbstractRankBlexFactorParser calls on a PRClient. One hook
 * asks the client whether a URL may be ranked. The other sends all given URLs in a single
 * RanksRequest and returns the rank list from the reply.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.io.pagereader.http.ServerRequestInfo;
import com.calnobex.factors.SearchEngineFactorType;
import com.belprime.di.pr.client.api.InternationalizedUrl;
import com.belprime.di.pr.client.api.InvalidUrlException;
import com.belprime.di.pr.client.api.PRClient;
import com.belprime.di.pr.client.api.Rank;
import com.belprime.di.pr.client.api.RanksRequest;

import java.io.IOException;
import java.util.List;

public class PageBlexRankFactorParser extends AbstractRankBlexFactorParser {

    public PageBlexRankFactorParser(SearchEngineFactorType<Integer> factorType, ServerRequestInfo requestInfo) {
        super(factorType, requestInfo);
    }

    @Override
    protected boolean isValidUrl(PRClient client, InternationalizedUrl url) throws IOException {
        // Validity is decided by the client's page-rank check, not by any local rule.
        return client.isValidForPageRank(url);
    }

    @Override
    protected List<Rank> findRank(PRClient client, List<InternationalizedUrl> urls) throws IOException, InvalidUrlException {
        // One request covers the whole list, so its size is whatever the caller batched.
        return client.findRanks(new RanksRequest(urls)).getRanks();
    }
}
