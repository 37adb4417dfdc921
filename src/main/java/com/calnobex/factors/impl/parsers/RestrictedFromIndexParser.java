/*
 * Gathers the indexing restrictions for a URL into one RobotsResult. The robots.txt result comes
 * first. Then the X-Robots nofollow and noindex results and the page nofollow and noindex results
 * are all read from a single fetch of the page content.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.io.pagereader.PageReader;
import com.calnobex.commons.io.pagereader.PageReaderContent;
import com.calnobex.commons.io.searchengine.captcha.SearchEngineManager;
import com.calnobex.commons.io.searchengine.robots.data.RobotsResult;
import com.calnobex.commons.io.utils.IOLogger;
import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.factors.SearchEngineFactorsList;
import com.calnobex.factors.util.RestrictedFromIndexUtil;

import java.io.IOException;
import java.util.Date;

public class RestrictedFromIndexParser extends SingleFactorParser<RobotsResult> {
    public RestrictedFromIndexParser() {
        super(SearchEngineFactorsList.ROBOTS_FACTOR_TYPE);
    }

    @Override
    public RobotsResult check(PageReader pr, SearchEngineManager sem, IOLogger logger, UnicodeURL url, Date date) throws InterruptedException {
        RobotsResult res = new RobotsResult();
        // Runs before the page fetch, so this result survives even when the page itself cannot be
        // read.
        res.setRobotsResult(RestrictedFromIndexUtil.getRobotsTxtResult(pr, url));

        PageReaderContent prc = null;
        try {
            prc = pr.getContent(url);
        } catch (IOException e) {
            // On a read failure, the four page-based results keep RobotsResult's initial values
            // and no exception reaches the caller.
            return res;
        }

        res.setXRobotsNofollowResult(RestrictedFromIndexUtil.getXRobotsNoFollowResult(prc));
        res.setXRobotsNoindexResult(RestrictedFromIndexUtil.getXRobotsNoIndexResult(prc));
        res.setNoFollowResult(RestrictedFromIndexUtil.getNoFollowResult(prc));
        res.setNoIndexResult(RestrictedFromIndexUtil.getNoIndexResult(prc));
        return res;
    }
}
