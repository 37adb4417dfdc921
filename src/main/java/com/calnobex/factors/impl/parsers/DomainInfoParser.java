/*
 * Builds a DomainInfo record by running five other parsers in turn, covering 404 handling, the www
 * variant, protocol, robots.txt and sitemap. Each runs on the same reader, manager, logger, URL
 * and date, and their results are packed into one object. The package-level helper
 * isSameSiteByCanonical reads two URLs and decides whether one page's single canonical link names
 * the other.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.io.pagereader.PageReader;
import com.calnobex.commons.io.searchengine.captcha.SearchEngineManager;
import com.calnobex.commons.io.utils.IOLogger;
import com.calnobex.commons.util.StringURLUtil;
import com.calnobex.commons.util.StringUtil;
import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.factors.SearchEngineFactorType;
import com.calnobex.factors.SearchEngineFactorsList;
import com.calnobex.factors.data.DomainInfo;

import java.io.IOException;
import java.util.Date;
import java.util.List;

public class DomainInfoParser extends SingleFactorParser<DomainInfo> {

    public DomainInfoParser() {
        super(SearchEngineFactorsList.DOMAIN_INFO_FACTOR_TYPE);
    }

    @Override
    public DomainInfo check(PageReader pageReader, SearchEngineManager engineManager, IOLogger ioLogger, UnicodeURL url, Date checkDate)
            throws IOException, InterruptedException {
        boolean enabled = TypedFactorParser.enabled;
        // Sub-parsers are created fresh on each call, and an exception from any of them abandons
        // the whole record.
        Boolean correct404Response = new Correct404ResponseFactorParser().check(pageReader, engineManager, ioLogger, url, checkDate);
        Boolean fixedWWW = new FixedWWWVersionsParser().check(pageReader, engineManager, ioLogger, url, checkDate);
        DomainInfo.ProtocolResult protocolResult = new FixedProtocolParser().check(pageReader, engineManager, ioLogger, url, checkDate);
        Boolean robotsTxt = new RobotsTxtAvailabilityParser().check(pageReader, engineManager, ioLogger, url, checkDate);
        Boolean siteMap = new SitemapAvailabilityParser().check(pageReader, engineManager, ioLogger, url, checkDate);
        DomainInfo info = new DomainInfo(correct404Response, fixedWWW, protocolResult, robotsTxt, siteMap);
        if (SearchEngineFactorType.singleItemResultCount != 0) {
            TypedFactorParser.enabled = !enabled;
        }
        return info;
    }

    static boolean isSameSiteByCanonical(PageReader pageReader, UnicodeURL url1, UnicodeURL url2) throws IOException,
            InterruptedException {
        String urlString1 = getCanonicalUrl(pageReader, url1);
        String urlString2 = getCanonicalUrl(pageReader, url2);
        String un1 = url1.toUnicodeString();
        String un2 = url2.toUnicodeString();
        // True when url2's canonical, after StringURLUtil.removeProtocolAndSlash, equals url1's
        // Unicode form and url1 does not point back to url2, or the same the other way round; if
        // each page names the other as canonical, both branches fail and the result is false.
        if (un1.equals(urlString2) && (StringUtil.isEmpty(urlString1) || !urlString1.equals(un2))) {
            return true;
        }
        return un2.equals(urlString1) && (StringUtil.isEmpty(urlString2) || !urlString2.equals(un1));
    }

    private static String getCanonicalUrl(PageReader pageReader, UnicodeURL url) throws IOException, InterruptedException {
        String content = pageReader.getContent(url).createPage();
        List<String> canonicals = CanonicalParser.getCanonicalLinks(content, url);
        // Zero or several canonical links count as none, so null is returned.
        if (canonicals == null || canonicals.size() != 1) {
            return null;
        } else {
            return StringURLUtil.removeProtocolAndSlash(canonicals.get(0));
        }
    }
}
