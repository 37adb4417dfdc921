package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.io.pagereader.PageReader;
import com.calnobex.commons.io.searchengine.captcha.SearchEngineManager;
import com.calnobex.commons.io.utils.IOLogger;
import com.calnobex.commons.util.StringUtil;
import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.commons.util.UnicodeURLUtil;
import com.calnobex.factors.SearchEngineFactorsList;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Presence in the Yahoo directory: the directory search page for the domain links to a page of the domain.
 */
public class YahooPresenceParser extends ExternalServiceFactorParser<Boolean> {
    /**
     * Captures only double-quoted absolute http and https links; relative and single-quoted links
     * are never examined.
     */
    private static final Pattern linkPattern = Pattern.compile("href=\"(https?://[^\"]+)\"");

    public YahooPresenceParser() {
        super(SearchEngineFactorsList.YAHOO_PRESENCE_FACTOR_TYPE);
    }

    @Override
    public Boolean check(PageReader pageReader, SearchEngineManager manager, IOLogger logger, UnicodeURL url, Date date) throws IOException, InterruptedException {
        // Stripping www lets the search and the match below cover both the bare and the www host.
        String domain = UnicodeURLUtil.getHostWithoutWWW(url);
        UnicodeURL searchUrl = new UnicodeURL("https://dir.search.yahoo.com/search?p=" + URLEncoder.encode(domain, StandardCharsets.UTF_8));
        String page;
        try {
            page = readService(pageReader, logger, searchUrl);
        } catch (IOException e) {
            // Only the read is passed to handleException; link scanning cannot fail it.
            return handleException(e, searchUrl, null);
        }
        Matcher matcher = linkPattern.matcher(page);
        while (matcher.find()) {
            try {
                String host = UnicodeURLUtil.getHostWithoutWWW(new UnicodeURL(matcher.group(1)));
                // For domain example.org, shop.example.org matches through the ".example.org"
                // suffix, while badexample.org does not, because the dot is required.
                if (domain.equalsIgnoreCase(host) || StringUtil.endsWithIgnoreCase(host, '.' + domain)) {
                    return true;
                }
            } catch (MalformedURLException e) {
                // not a link to a site
            }
        }
        return false;
    }
}
