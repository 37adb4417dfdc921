/*
 * Base for factors read by fetching a service page for a URL and pulling the value out with a
 * regular expression. check asks the subclass for the service URL, reads it and calls
 * getPopularity. getPopularity compiles getSearchRegex once and lets extractPopularity turn
 * matches into a value through format and, optionally, merge. When nothing is found, it returns
 * format(null) for a page the subclass recognizes as empty, or otherwise throws
 * ParserBrokenException.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.io.pagereader.PageReader;
import com.calnobex.commons.io.searchengine.ParserBrokenException;
import com.calnobex.commons.io.searchengine.TryAgainLaterException;
import com.calnobex.commons.io.searchengine.captcha.SearchEngineManager;
import com.calnobex.commons.io.utils.IOLogger;
import com.calnobex.commons.io.utils.IOUtilMessages;
import com.calnobex.commons.util.StringUtil;
import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.factors.SearchEngineFactorType;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class RegExPopularityParser<T extends Comparable<T>> extends ExternalServiceFactorParser<T> {
    private Pattern pattern;
    /**
     * When false, the first match decides the result; when true, every match is formatted and
     * folded together with merge.
     */
    private boolean mergeMatches;

    protected RegExPopularityParser(SearchEngineFactorType<T> factorType) {
        this(factorType, false);
    }

    protected RegExPopularityParser(SearchEngineFactorType<T> factorType, boolean mergeMatches) {
        super(factorType);
        this.mergeMatches = mergeMatches;
    }

    @Override
    public T check(PageReader pr, SearchEngineManager sem, IOLogger logger, UnicodeURL url, Date date) throws IOException, InterruptedException {
        // Stays null if reading fails, so handleException only receives page text when the failure
        // happens during analysis.
        String page = null;

        UnicodeURL searchEngineURL = getSearchEngineURL(url);

        logger.log(IOUtilMessages.READING_PAGE.getString());
        try {
            page = pr.getContent(searchEngineURL).createPage();
            logger.log(IOUtilMessages.ANALYZING_PAGE.getString());
            return getPopularity(page, pr);
        } catch (IOException e) {
            return handleException(e, searchEngineURL, page);
        }
    }

    protected T getPopularity(CharSequence page, PageReader pr) throws IOException, InterruptedException {
        // Compiled on first use and reused for this instance; DOTALL lets . cross line breaks, and
        // MULTILINE makes ^ and $ match at each line.
        if (pattern == null) {
            pattern = Pattern.compile(getSearchRegex(), Pattern.DOTALL | Pattern.MULTILINE);
        }

        Matcher m = pattern.matcher(page);

        T result = extractPopularity(m);

        if (result != null) {
            return result;
        }

        // A null result means no match, or format returned null; isEmptyResult, false by default,
        // decides between an empty value and ParserBrokenException.
        if (isEmptyResult(page)) {
            return format(null);
        }

        throw new ParserBrokenException();
    }

    protected boolean isEmptyResult(CharSequence input) throws TryAgainLaterException {
        return false;
    }

    private T extractPopularity(Matcher m) throws ParserBrokenException {
        T popularity = null;
        while (m.find()) {
            // One slot per capturing group, starting at group 1; unmatched groups stay null and
            // commas are stripped, so 1,234,567 becomes 1234567.
            String[] matches = new String[m.groupCount()];
            for (int i = 0; i < matches.length; i++) {
                String match = m.group(i + 1);
                if (match != null) {
                    match = StringUtil.remove(match, ',');
                }

                matches[i] = match;
            }

            if (!mergeMatches) {
                return format(matches);
            } else {
                popularity = popularity == null ? format(matches) : merge(popularity, format(matches));
            }
        }

        return popularity;
    }

    /**
     * Keeps the earlier value, so merging mode yields the first match's value unless a subclass
     * overrides this.
     */
    protected T merge(T popularity1, T popularity2) {
        return popularity1;
    }

    protected abstract String getSearchRegex();

    protected abstract T format(String[] matches);

    protected abstract UnicodeURL getSearchEngineURL(UnicodeURL url) throws MalformedURLException, UnsupportedEncodingException, UnknownHostException;
}
