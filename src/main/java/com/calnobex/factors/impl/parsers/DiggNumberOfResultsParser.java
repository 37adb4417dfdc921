/*
 * Finds how many results an external search page reports for a site's host. check appends the IDN
 * host to the first stored URL part, reads that page, and parses group 1 of resultsCountPattern as
 * an Integer. Read failures pass through handleException, which maps HTTP status codes and error
 * bodies to retry, blocked or broken-parser exceptions before deferring to
 * ExternalServiceFactorParser. The URL parts and patterns are static, decoded once at class load
 * and shared by every instance.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.io.pagereader.HttpResponseIOExeption;
import com.calnobex.commons.io.pagereader.PageReader;
import com.calnobex.commons.io.searchengine.ParserBrokenException;
import com.calnobex.commons.io.searchengine.ServiceBlockedException;
import com.calnobex.commons.io.searchengine.TryAgainLaterException;
import com.calnobex.commons.io.searchengine.captcha.SearchEngineManager;
import com.calnobex.commons.io.utils.IOLogger;
import com.calnobex.commons.util.StringUtil;
import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.factors.SearchEngineFactorsList;

import java.io.IOException;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DiggNumberOfResultsParser extends ExternalServiceFactorParser<Integer> {

    /**
     * Index 0 is the prefix that check appends the host to; index 1 is text whose presence in a
     * 403 error body marks the service as blocked.
     */
    private static final String[] urlParts;
    private static final Pattern resultsCountPattern;
    private static final Pattern tryAgainPattern;
    private static final Pattern brokenPagePattern;

    public DiggNumberOfResultsParser() {
        super(SearchEngineFactorsList.DIGG_NUMBER_FACTOR_TYPE);
    }

    @Override
    public Integer check(PageReader pageReader, SearchEngineManager searchEngineManager, IOLogger ioLogger,
                         UnicodeURL url, Date checkDate) throws IOException, InterruptedException {
        UnicodeURL searchUrl = new UnicodeURL(urlParts[0] + url.getIDNHost());
        String pageContent = null;
        try {
            pageContent = pageReader.getContent(searchUrl).createPage();
        } catch (IOException e) {
            // pageContent is still null here, because the read threw before assigning it.
            handleException(e, searchUrl, pageContent);
        }
        Matcher matcher = resultsCountPattern.matcher(pageContent);
        if (matcher.find()) {
            return Integer.parseInt(StringUtil.removeNotDigit(matcher.group(1)));
        } else {
            // A page without a recognizable count is reported as a blocked request, not as zero
            // results.
            throw new ServiceBlockedException(searchUrl);
        }
    }

    @Override
    protected Integer handleException(Exception e, UnicodeURL url, String content) throws IOException {
        if (e instanceof HttpResponseIOExeption) {
            HttpResponseIOExeption httpIOE = (HttpResponseIOExeption) e;
            int code = httpIOE.getResponseCode();
            String errorContent = StringUtil.getStringOrEmpty(httpIOE.getErrorContent());
            switch (code) {
                case 503:
                    throw new TryAgainLaterException(errorContent);
                // 408 is retried only when the body matches tryAgainPattern; otherwise break leads
                // to the broken-page check.
                case 408:
                    if (tryAgainPattern.matcher(errorContent).find()) {
                        throw new TryAgainLaterException(errorContent);
                    }
                    break;
                // 403 means blocked only when the body contains the second URL part; otherwise,
                // having no break, it also reaches the broken-page check.
                case 403:
                    if (errorContent != null && errorContent.contains(urlParts[1])) {
                        throw new ServiceBlockedException(url);
                    }
            }
            // Any HTTP error not thrown above, 404 or 500 included, becomes ParserBrokenException
            // when its body matches brokenPagePattern.
            Matcher matcher = brokenPagePattern.matcher(errorContent);
            if (matcher.find()) {
                throw new ParserBrokenException();
            }
        }
        return super.handleException(e, url, content);
    }

    // Strings are stored XOR-encoded and decoded at class initialization.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key cycles with period five over the index, so characters 0, 5 and 10 share one
            // key, and characters 1, 6 and 11 share another.
            switch (i % 5) {
                case 0:
                    key = 45;
                    break;
                case 1:
                    key = 103;
                    break;
                case 2:
                    key = 3;
                    break;
                case 3:
                    key = 37;
                    break;
                default:
                    key = 41;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    static {
        urlParts = new String[]{decode(""), decode("")};
        resultsCountPattern = Pattern.compile(decode(""));
        tryAgainPattern = Pattern.compile(decode(""));
        brokenPagePattern = Pattern.compile(decode(""));
    }
}
