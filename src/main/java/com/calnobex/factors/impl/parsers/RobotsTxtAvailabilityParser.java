/*
 * Reports whether the address built from url and robotsPath answers with an OK status once
 * redirects are followed. It extends no parser base and ignores sem, logger and date.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.io.pagereader.HttpResponseIOExeption;
import com.calnobex.commons.io.pagereader.PageReader;
import com.calnobex.commons.io.pagereader.PageReaderUtil;
import com.calnobex.commons.io.searchengine.captcha.SearchEngineManager;
import com.calnobex.commons.io.utils.IOLogger;
import com.calnobex.commons.util.StringDecoder;
import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.commons.util.UnicodeURLUtil;

import java.io.IOException;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RobotsTxtAvailabilityParser {
    private static final Logger LOGGER = LoggerFactory.getLogger(RobotsTxtAvailabilityParser.class);
    private static final String robotsPath = StringDecoder.decode("(I#r");

    public Boolean check(PageReader pr, SearchEngineManager sem, IOLogger logger, UnicodeURL url, Date date) throws IOException, InterruptedException {
        try {
            return PageReaderUtil.isOkResponseCode(PageReaderUtil.getContentFollowRedirect(pr, UnicodeURLUtil.getURL(url,
                    robotsPath)).getResponseCode());
        } catch (HttpResponseIOExeption e) {
            // An HTTP error response is logged with an empty message and reported as false; other
            // IOExceptions propagate to the caller.
            LOGGER.error("", e);
        }
        return false;
    }
}
