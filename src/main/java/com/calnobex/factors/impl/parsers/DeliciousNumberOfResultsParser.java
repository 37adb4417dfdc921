/*
 * Reads the bookmark count of a url from a JSON feed; a domain factor asks about its home page,
 * because getQueryUrl substitutes it.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.io.pagereader.PageReader;
import com.calnobex.commons.io.searchengine.captcha.SearchEngineManager;
import com.calnobex.commons.io.utils.IOLogger;
import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.factors.SearchEngineFactorType;

import java.io.IOException;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Number of bookmarks of a url, from the JSON url info feed: [{"total_posts": N, ...}], [] if none.
 */
public class DeliciousNumberOfResultsParser extends ExternalServiceFactorParser<Integer> {

    public DeliciousNumberOfResultsParser(SearchEngineFactorType<Integer> factorType) {
        super(factorType);
    }

    @Override
    public Integer check(PageReader pageReader, SearchEngineManager manager, IOLogger logger, UnicodeURL url, Date date) throws IOException, InterruptedException {
        UnicodeURL serviceUrl = new UnicodeURL("http://feeds.delicious.com/v2/json/urlinfo/data?url=" + getQueryUrl(url));
        try {
            JSONArray infos = new JSONArray(readService(pageReader, logger, serviceUrl));
            // An empty array gives 0; otherwise only the first object counts, and optInt gives 0
            // when total_posts is missing or not numeric.
            return infos.length() == 0 ? 0 : infos.getJSONObject(0).optInt("total_posts");
        } catch (IOException | JSONException e) {
            // Read and parse failures go to handleException with no page content, so a 429 or 503
            // answer throws instead of returning a value.
            return handleException(e, serviceUrl, null);
        }
    }
}
