/*
 * Reads the +1 count from the button page through the regex popularity machinery.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.factors.SearchEngineFactorType;

import java.net.MalformedURLException;

/**
 * +1 count of a url, from the button page: <div id="aggregateCount" ...>N</div>.
 */
public class GooglePlusOnePopularityParser extends RegExPopularityParser<Integer> {

    public GooglePlusOnePopularityParser(SearchEngineFactorType<Integer> factorType) {
        super(factorType);
    }

    @Override
    protected String getSearchRegex() {
        // The single group captures the digits and commas after the aggregateCount element's
        // opening tag, e.g. id="aggregateCount" class="x">42 gives "42".
        return "id=\"aggregateCount\"[^>]*>\\s*([\\d,]+)";
    }

    @Override
    protected Integer format(String[] matches) {
        return Integer.parseInt(matches[0]);
    }

    @Override
    protected UnicodeURL getSearchEngineURL(UnicodeURL url) throws MalformedURLException {
        // getQueryUrl comes from the superclass and supplies the url value appended to the button
        // address.
        return new UnicodeURL("https://plusone.google.com/_/+1/fastbutton?url=" + getQueryUrl(url));
    }
}
