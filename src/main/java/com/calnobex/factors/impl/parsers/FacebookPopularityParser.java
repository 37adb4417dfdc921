/*
 * Reads the share count of a url from the Graph API object, using getQueryUrl so that a domain
 * factor asks about its home page.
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
 * Shares of a url, from the Graph API object: {"id": url, "share": {"share_count": N, ...}}.
 */
public class FacebookPopularityParser extends ExternalServiceFactorParser<Long> {

    public FacebookPopularityParser(SearchEngineFactorType<Long> factorType) {
        super(factorType);
    }

    @Override
    public Long check(PageReader pageReader, SearchEngineManager manager, IOLogger logger, UnicodeURL url, Date date) throws IOException, InterruptedException {
        UnicodeURL serviceUrl = new UnicodeURL("https://graph.facebook.com/?id=" + getQueryUrl(url));
        try {
            JSONObject share = new JSONObject(readService(pageReader, logger, serviceUrl)).optJSONObject("share");
            // A missing share object gives 0, and optLong gives 0 when share_count is absent or
            // not a number.
            return share == null ? 0L : share.optLong("share_count");
        } catch (IOException | JSONException e) {
            // IO and JSON failures go through handleException with null content, where 429 and 503
            // answers become exceptions.
            return handleException(e, serviceUrl, null);
        }
    }
}
