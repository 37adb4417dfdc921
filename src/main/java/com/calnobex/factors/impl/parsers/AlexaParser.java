package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.commons.util.UnicodeURLUtil;
import com.calnobex.factors.SearchEngineFactorType;

import java.net.MalformedURLException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Base of the parsers that read the XML data answer of Alexa for a domain.
 */
public abstract class AlexaParser<T extends Comparable<T>> extends RegExPopularityParser<T> {

    protected AlexaParser(SearchEngineFactorType<T> factorType) {
        super(factorType);
    }

    @Override
    protected UnicodeURL getSearchEngineURL(UnicodeURL url) throws MalformedURLException {
        return new UnicodeURL("http://data.alexa.com/data?cli=10&url="
                + URLEncoder.encode(UnicodeURLUtil.getHostWithoutWWW(url), StandardCharsets.UTF_8));
    }

    /** An answer without the searched element means: no data for the domain. */
    @Override
    protected boolean isEmptyResult(CharSequence page) {
        return page.toString().contains("<ALEXA");
    }
}
