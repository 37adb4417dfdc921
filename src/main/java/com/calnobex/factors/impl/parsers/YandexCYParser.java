/*
 * Reads the tcy value from the bar XML answer through the regex popularity machinery.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.factors.SearchEngineFactorsList;

import java.net.MalformedURLException;

/**
 * Yandex citation index of a domain, from the bar XML answer: <urlinfo>...<tcy rang="R" value="N"/>...</urlinfo>.
 */
public class YandexCYParser extends RegExPopularityParser<Integer> {
    /**
     * Package-visible so that YandexCatalogParser queries the same bar address.
     */
    static final String BAR_URL = "http://bar-navig.yandex.ru/u?ver=2&show=32&url=";

    public YandexCYParser() {
        super(SearchEngineFactorsList.YANDEX_CY);
    }

    @Override
    protected String getSearchRegex() {
        // Captures the digits of the tcy element's value attribute, e.g. <tcy rang="2"
        // value="30"/> gives "30".
        return "<tcy[^>]*\\svalue=\"(\\d+)\"";
    }

    @Override
    protected Integer format(String[] matches) {
        // With no matches the result is -1 rather than an exception.
        return matches == null ? -1 : Integer.parseInt(matches[0]);
    }

    @Override
    protected boolean isEmptyResult(CharSequence page) {
        // Tells the superclass that an answer containing <urlinfo is an empty result.
        return page.toString().contains("<urlinfo");
    }

    @Override
    protected UnicodeURL getSearchEngineURL(UnicodeURL url) throws MalformedURLException {
        return new UnicodeURL(BAR_URL + getQueryUrl(url));
    }
}
