/*
 * Fetches a page and turns it into a PageInfo record: title, language, meta description and
 * keywords, frames, doctype, markup flags, redirect and meta-refresh target. check reads the
 * content and hands it to parsePageInfo. parsePageInfo first compares the requested URL with the
 * read one to detect a redirect, then fills every other field from one PageInfoCollector built
 * over that content. HTTP 4xx and 5xx responses and HTML parse failures both yield the same
 * read-error record, while other I/O failures go to the inherited handleException.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.io.pagereader.HttpResponseIOExeption;
import com.calnobex.commons.io.pagereader.PageReader;
import com.calnobex.commons.io.pagereader.PageReaderContent;
import com.calnobex.commons.io.pagereader.ReadURLSettingsBuilder;
import com.calnobex.commons.io.searchengine.captcha.SearchEngineManager;
import com.calnobex.commons.io.utils.IOLogger;
import com.calnobex.commons.util.StringDecoder;
import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.commons.util.UrlUtils;
import com.calnobex.factors.IFactorParser;
import com.calnobex.factors.SearchEngineFactorsList;
import com.calnobex.factors.data.PageInfo;
import com.calnobex.factors.util.PageInfoCollector;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Date;
import java.util.List;

import org.htmlparser.util.ParserException;

public class PageInfoParser extends PageFactorParser<PageInfo> {

    public PageInfoParser() {
            super(SearchEngineFactorsList.EXTRA_PAGE_INFO_FACTOR_TYPE);
    }

    @Override
    public PageInfo check(PageReader pr, SearchEngineManager sem, IOLogger logger, UnicodeURL url, Date date) throws IOException, InterruptedException {
        try {
                // The request URL on the returned content is what isRedirected later compares
                // against url.
                PageReaderContent prc = getContent(url, pr, ReadURLSettingsBuilder.createNoFollow(), 7);
                return parsePageInfo(url, prc);
        } catch (HttpResponseIOExeption e) {
            // client and server errors yield an N/A result marked as read error
            if (e.getResponseCode() >= 400 && e.getResponseCode() < 600) {
                return createErrorPageInfo();
            }

            // Response codes outside 400–599 are passed to handleException with a null page, as
            // are plain IOExceptions below.
            return handleException(e, url, null);
        } catch (IOException e) {
            return handleException(e, url, null);
        }

    }

    /**
     * Only the three text fields get NA_DATA and readError is set; language, frames, doctype and
     * the flags keep PageInfo's initial values.
     */
    private static PageInfo createErrorPageInfo() {
        PageInfo pageInfo = new PageInfo();
        pageInfo.setTitle(IFactorParser.NA_DATA);
        pageInfo.setMetaDescription(IFactorParser.NA_DATA);
        pageInfo.setMetaKeywords(IFactorParser.NA_DATA);
        pageInfo.setReadError(true);
        return pageInfo;
    }

    private static PageInfo parsePageInfo(UnicodeURL url, PageReaderContent prc)  {
        PageInfo pageInfo = new PageInfo();

        // The flag is set before parsing, but a ParserException replaces the whole record with the
        // error record, so it is lost too.
        boolean redirect = isRedirected(url, prc);

        pageInfo.setRedirect(redirect);

        try {
            if(redirect) {
                pageInfo.setRedirectUrl(prc.getRequestURL().toUnicodeString());
            }

            PageInfoCollector pageInfoCollector = new PageInfoCollector(prc);

            pageInfo.setTitle(pageInfoCollector.getTitle());
            pageInfo.setLang(pageInfoCollector.getLang());
            pageInfo.setMetaDescription(pageInfoCollector.getDescription());
            pageInfo.setMetaKeywords(pageInfoCollector.getKeywords());

            pageInfo.setFrames(pageInfoCollector.getFrames());

            pageInfo.setAlternate(pageInfoCollector.isAlternate());
            pageInfo.setStructuredDataMarkup(pageInfoCollector.hasStructuredDataMarkup());
            pageInfo.setFlashOnPage(pageInfoCollector.isFlash());
            pageInfo.setDoctypeType(pageInfoCollector.getDoctypeType());
            pageInfo.setDoctypeName(pageInfoCollector.getDoctypeName());

            // metaRefresh is true exactly when a candidate resolved; otherwise metaRefreshUrl is
            // left unset.
            UnicodeURL refreshURL = resolveMetaRefreshUrl(url, pageInfoCollector.getMetaRefreshUrls());

            pageInfo.setMetaRefresh(refreshURL != null);
            if ( refreshURL != null)
                pageInfo.setMetaRefreshUrl(refreshURL);

        } catch (ParserException e) {
            return createErrorPageInfo();
        }

        return pageInfo;
    }

    /**
     * Tries candidates in list order, resolving each against the IDN form of the page URL, and
     * returns the first that UnicodeURL accepts; malformed ones are skipped, and an empty or
     * all-malformed list yields null.
     */
    private static UnicodeURL resolveMetaRefreshUrl(UnicodeURL url, List<String> metaRefreshUrls) {
        for (String metaRefreshUrlValue : metaRefreshUrls) {
            String metaUrl = UrlUtils.resolveUrl(url.toIDNString(), metaRefreshUrlValue);
            try {
                return new UnicodeURL(metaUrl);
            } catch (MalformedURLException ignored) {
                // try the next meta refresh url
            }
        }

        return null;
    }
    /**
     * Entries 0 and 1 are applied to the request host and entries 2 and 3 to the response host
     * through String.replaceAll, so the first of each pair is a regular expression.
     */
    private static final String[] hostReplacements = new String[] {
            StringDecoder.decode("VWQ-"),
            StringDecoder.decode("G6"),
            StringDecoder.decode("'j"),
            StringDecoder.decode("YvC")
        };

    /**
     * Reports a redirect when the adjusted hosts or the file parts differ; scheme and port are not
     * compared. For example, requesting /a and reading /a/ on the same host counts as a redirect.
     */
    private static boolean isRedirected(UnicodeURL url, PageReaderContent prc) {

        String parsedRequestUrl = url.getUnicodeHost().replaceAll(hostReplacements[0],hostReplacements[1]);
        String parsedResponseURL = prc.getRequestURL().getUnicodeHost().replaceAll(hostReplacements[2],hostReplacements[3]);

        String requestFile = url.getFile();
        String responseFile = prc.getRequestURL().getFile();

        return !parsedRequestUrl.equals(parsedResponseURL) || !requestFile.equals(responseFile);
    }
}
