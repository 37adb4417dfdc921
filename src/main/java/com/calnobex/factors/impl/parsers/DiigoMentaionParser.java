/*
 * Counts mentions of a site or page on an external search through the RegExPopularityParser hooks:
 * getSearchEngineURL builds the query, getSearchRegex supplies the extraction regex, format turns
 * the capture into a Long and merge adds two values. isEmptyResult checks that the fetched page
 * answers the query that was sent, raising TryAgainLaterException otherwise, and handleException
 * retries on server errors 500 and 503. The configuration strings and patterns are decoded once at
 * class load.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.io.pagereader.HttpResponseIOExeption;
import com.calnobex.commons.io.searchengine.TryAgainLaterException;
import com.calnobex.commons.util.StringUtil;
import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.factors.SearchEngineFactorType;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DiigoMentaionParser extends RegExPopularityParser<Long> {

    /**
     * Index 0 is the search URL prefix, index 1 the charset name given to URLEncoder, and index 2
     * the extraction regex.
     */
    private static final String[] searchConfig;
    public static final Pattern QUERY_PATTERN;
    private static final Pattern noResultsPattern;
    private static final Pattern mentionPattern;

    public DiigoMentaionParser(SearchEngineFactorType<Long> type) {
        super(type, true);
    }

    @Override
    protected Long format(String[] strings) {
        // A null array or an empty first capture yields the type's null value; otherwise Math.abs
        // turns a captured "-12" into 12.
        if (strings != null && !StringUtil.isEmpty(strings[0])) {
            return Math.abs(Long.parseLong(strings[0]));
        } else {
            return getType().getNullValue();
        }
    }

    @Override
    protected String getSearchRegex() {
        return searchConfig[2];
    }

    @Override
    protected Long merge(Long factor, Long nextFactor) {
        return factor + nextFactor;
    }

    @Override
    protected UnicodeURL getSearchEngineURL(UnicodeURL url) throws MalformedURLException, UnsupportedEncodingException,
            UnknownHostException {
        String host = url.getIDNHost();
        // Page-level types query host plus path, so example.com with path /a/b becomes
        // example.com/a/b; domain types use the host alone.
        if (!getType().isDomainFactor()) {
            host = host + url.getPath();
        }
        // URLEncoder escapes the slashes too, so example.com/a/b reaches the query as
        // example.com%2Fa%2Fb.
        return new UnicodeURL(searchConfig[0] + URLEncoder.encode(host, searchConfig[1]));
    }

    @Override
    protected Long handleException(Exception e, UnicodeURL searchEngineURL, String pageContent) throws IOException {
        if (e instanceof HttpResponseIOExeption) {
            HttpResponseIOExeption eio = (HttpResponseIOExeption) e;
            switch (eio.getResponseCode()) {
                case 500:
                case 503:
                    throw new TryAgainLaterException(pageContent);
            }
        }
        return super.handleException(e, searchEngineURL, pageContent);
    }

    @Override
    protected boolean isEmptyResult(CharSequence pageContent) throws TryAgainLaterException {
        // Returns whether mentionPattern matched, after two checks that can each abort with
        // TryAgainLaterException.
        Matcher matcher = mentionPattern.matcher(pageContent);
        boolean found = matcher.find();
        // A mention whose query differs from the one the page echoes means the page answers
        // another request, so the check is retried.
        if (found && !matchesQuery(pageContent, matcher)) {
            throw new TryAgainLaterException(pageContent.toString());
        }
        // This retry also fires when a valid mention was found.
        if (noResultsPattern.matcher(pageContent).find()) {
            throw new TryAgainLaterException(pageContent.toString());
        }
        return found;
    }

    private boolean matchesQuery(CharSequence pageContent, Matcher matcher) {
        String query = matcher.group(1);
        Matcher m2 = QUERY_PATTERN.matcher(pageContent);
        // If the page echoes no query, the mention is accepted; otherwise both captures must be
        // exactly equal, case included.
        return !m2.find() || m2.group(1).equals(query);
    }

    // Strings are stored XOR-encoded and decoded at class initialization.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 72;
                    break;
                case 1:
                    key = 123;
                    break;
                case 2:
                    key = 59;
                    break;
                case 3:
                    key = 106;
                    break;
                default:
                    key = 16;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    static {
        searchConfig = new String[]{decode(""), decode(""), decode("")};
        mentionPattern = Pattern.compile(decode(""), Pattern.DOTALL | Pattern.MULTILINE);
        noResultsPattern = Pattern.compile(decode(""), Pattern.DOTALL | Pattern.MULTILINE);
        QUERY_PATTERN = Pattern.compile(decode(""));
    }
}
