/*
 * Reads a PageRank value from the toolbar query answer by regular expression, and returns -1 when
 * nothing matches.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.factors.SearchEngineFactorType;
import com.calnobex.factors.SearchEngineFactorsList;

import java.net.MalformedURLException;

/**
 * PageRank of a page, from the toolbar query answer "Rank_1:1:N" (empty if none).
 */
public class GooglePagePRPopularityParser extends RegExPopularityParser<Integer> {

    public GooglePagePRPopularityParser() {
        this(SearchEngineFactorsList.PAGE_GOOGLE_PR);
    }

    protected GooglePagePRPopularityParser(SearchEngineFactorType<Integer> factorType) {
        super(factorType);
    }

    @Override
    protected String getSearchRegex() {
        // Only the third number is captured, so "Rank_1:0:7" yields 7.
        return "Rank_\\d+:\\d+:(\\d+)";
    }

    @Override
    protected Integer format(String[] matches) {
        return matches == null ? -1 : Integer.parseInt(matches[0]);
    }

    @Override
    protected boolean isEmptyResult(CharSequence page) {
        // An answer that is blank or holds only whitespace counts as empty.
        return page.toString().trim().isEmpty();
    }

    @Override
    protected UnicodeURL getSearchEngineURL(UnicodeURL url) throws MalformedURLException {
        // The encoded url follows "info:", and a domain factor queries its home page because
        // getQueryUrl substitutes it.
        return new UnicodeURL("http://toolbarqueries.google.com/tbr?client=navclient-auto&features=Rank&q=info:" + getQueryUrl(url));
    }
}
