package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.factors.SearchEngineFactorType;

import java.net.MalformedURLException;

/**
 * Buzz count of a url, from the JSON count feed: {"data": {"counts": {url: [{"count": N}]}}}.
 */
public class GoogleBuzzPopularityParser extends RegExPopularityParser<Integer> {

    public GoogleBuzzPopularityParser(SearchEngineFactorType<Integer> factorType) {
        super(factorType);
    }

    @Override
    protected String getSearchRegex() {
        return "\"count\"\\s*:\\s*(\\d+)";
    }

    @Override
    protected Integer format(String[] matches) {
        return matches == null ? 0 : Integer.parseInt(matches[0]);
    }

    /** Counts without an entry for the url mean: no buzz. */
    @Override
    protected boolean isEmptyResult(CharSequence page) {
        return page.toString().contains("\"counts\"");
    }

    @Override
    protected UnicodeURL getSearchEngineURL(UnicodeURL url) throws MalformedURLException {
        return new UnicodeURL("https://www.googleapis.com/buzz/v1/activities/count?alt=json&url=" + getQueryUrl(url));
    }
}
