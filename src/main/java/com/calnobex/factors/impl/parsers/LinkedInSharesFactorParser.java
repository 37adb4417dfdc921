/*
 * Calls the share count service for the url and returns the integer "count" field of its JSON
 * answer.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.io.pagereader.PageReader;
import com.calnobex.commons.io.searchengine.captcha.SearchEngineManager;
import com.calnobex.commons.io.utils.IOLogger;
import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.factors.SearchEngineFactorType;

import java.io.IOException;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shares of a url, from the share count service: {"count": N, "url": url}.
 */
public class LinkedInSharesFactorParser extends ExternalServiceFactorParser<Integer> {

    public LinkedInSharesFactorParser(SearchEngineFactorType<Integer> factorType) {
        super(factorType);
    }

    @Override
    public Integer check(PageReader pageReader, SearchEngineManager manager, IOLogger logger, UnicodeURL url, Date date) throws IOException, InterruptedException {
        UnicodeURL serviceUrl = new UnicodeURL("https://www.linkedin.com/countserv/count/share?format=json&url=" + getQueryUrl(url));
        try {
            // The whole answer must be a JSON object; a missing or non-integer count throws
            // JSONException.
            return new JSONObject(readService(pageReader, logger, serviceUrl)).getInt("count");
        } catch (IOException | JSONException e) {
            // Read and JSON failures both go to handleException with null as the third argument,
            // so they do not escape check().
            return handleException(e, serviceUrl, null);
        }
    }
}
