/*
 * Reuses the page PageRank query and parsing, but under the domain PageRank factor type.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.factors.SearchEngineFactorsList;

/**
 * PageRank of a domain's home page.
 */
public class GoogleDomainPRPopularityParser extends GooglePagePRPopularityParser {

    public GoogleDomainPRPopularityParser() {
        super(SearchEngineFactorsList.DOMAIN_GOOGLE_PR);
    }
}
