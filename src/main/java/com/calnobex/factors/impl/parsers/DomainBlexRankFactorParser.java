/*
 * Provides the domain-level variant of AbstractRankBlexFactorParser by sending URL validation and
 * rank lookup to the domain-rank operations of PRClient, for lists of URLs passed in as chunks.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.io.pagereader.http.ServerRequestInfo;
import com.calnobex.factors.SearchEngineFactorType;
import com.belprime.di.pr.client.api.DomainRanksRequest;
import com.belprime.di.pr.client.api.InternationalizedUrl;
import com.belprime.di.pr.client.api.InvalidUrlException;
import com.belprime.di.pr.client.api.PRClient;
import com.belprime.di.pr.client.api.Rank;

import java.io.IOException;
import java.util.List;

public class DomainBlexRankFactorParser extends AbstractRankBlexFactorParser {


    public DomainBlexRankFactorParser(SearchEngineFactorType<Integer> searchEngineFactorType, ServerRequestInfo requestInfo) {
        super(searchEngineFactorType, requestInfo);
    }

    @Override
    protected boolean isValidUrl(PRClient client, InternationalizedUrl url) throws IOException {
        return client.isValidForDomainRank(url);
    }

    @Override
    protected List<Rank> findRank(PRClient client, List<InternationalizedUrl> chunk) throws IOException, InvalidUrlException {
        // Each chunk is wrapped in one DomainRanksRequest, so the whole list costs a single client
        // call and its ranks come back as one list.
        return client.findRanks(new DomainRanksRequest(chunk)).getRanks();
    }
}
