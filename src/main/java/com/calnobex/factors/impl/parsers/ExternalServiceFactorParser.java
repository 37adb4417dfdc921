/*
 * Shared helpers for parsers that query a web service: building the encoded url to ask about,
 * reading the answer between progress log messages, and turning HTTP 429 and 503 answers into
 * dedicated exceptions before the base handling applies.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.io.pagereader.HttpResponseIOExeption;
import com.calnobex.commons.io.pagereader.PageReader;
import com.calnobex.commons.io.searchengine.ServiceBlockedException;
import com.calnobex.commons.io.searchengine.TryAgainLaterException;
import com.calnobex.commons.io.utils.IOLogger;
import com.calnobex.commons.io.utils.IOUtilMessages;
import com.calnobex.commons.util.StringUtil;
import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.commons.util.UnicodeURLUtil;
import com.calnobex.factors.SearchEngineFactorType;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Base of the parsers that ask a web service about a url.
 */
public abstract class ExternalServiceFactorParser<T extends Comparable> extends SingleFactorParser<T> {

    protected ExternalServiceFactorParser(SearchEngineFactorType<T> type) {
        super(type);
    }

    /**
     * @return protocol and host of the factor type's url, or "" if it has none
     */
    protected String getFactorServiceDomain() {
        String url = getType().getUrl();
        if (StringUtil.isEmpty(url)) {
            return "";
        }
        URI uri = URI.create(url);
        return uri.getScheme() + "://" + uri.getRawAuthority();
    }

    /**
     * @return the url to ask about (the home page for a domain factor), URL-encoded
     */
    protected String getQueryUrl(UnicodeURL url) throws MalformedURLException {
        UnicodeURL checked = getType().isDomainFactor() ? UnicodeURLUtil.getHomePage(url) : url;
        return URLEncoder.encode(checked.toIDNString(), StandardCharsets.UTF_8);
    }

    protected String readService(PageReader pageReader, IOLogger logger, UnicodeURL serviceUrl) throws IOException, InterruptedException {
        // The two log lines bracket the network read, so the logger shows reading until the page
        // arrives.
        logger.log(IOUtilMessages.READING_PAGE.getString());
        String page = pageReader.getContent(serviceUrl).createPage();
        logger.log(IOUtilMessages.ANALYZING_PAGE.getString());
        return page;
    }

    @Override
    protected T handleException(Exception e, UnicodeURL url, String content) throws IOException {
        if (e instanceof HttpResponseIOExeption) {
            // Only 429 and 503 are mapped here; any other code, and any other exception, falls
            // through to the base handling.
            switch (((HttpResponseIOExeption) e).getResponseCode()) {
                case 429:
                    throw new ServiceBlockedException(url);
                case 503:
                    throw new TryAgainLaterException(content);
            }
        }
        return super.handleException(e, url, content);
    }
}
