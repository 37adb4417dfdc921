package com.calnobex.factors.impl.parsers;

import com.calnobex.factors.SearchEngineFactorsList;
import com.calnobex.factors.data.AlexaPopularityResult;

/**
 * Traffic rank of a domain, from the Alexa XML answer: <ALEXA ...><SD ...><POPULARITY URL="domain/" TEXT="N"/>...</SD></ALEXA>.
 */
public class AlexaPopularityParser extends AlexaParser<AlexaPopularityResult> {

    public AlexaPopularityParser() {
        super(SearchEngineFactorsList.ALEXA);
    }

    @Override
    protected String getSearchRegex() {
        return "<POPULARITY[^>]*\\sTEXT=\"(\\d+)\"";
    }

    @Override
    protected AlexaPopularityResult format(String[] matches) {
        return matches == null ? AlexaPopularityResult.NA : new AlexaPopularityResult(Long.parseLong(matches[0]));
    }
}
