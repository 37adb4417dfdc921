package com.calnobex.factors.util;

import com.calnobex.commons.io.pagereader.HttpResponseIOExeption;
import com.calnobex.commons.io.pagereader.PageReader;
import com.calnobex.commons.io.pagereader.PageReaderContent;
import com.calnobex.commons.io.pagereader.PageReaderUtil;
import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.commons.util.UnicodeURLUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.htmlparser.Parser;
import org.htmlparser.filters.TagNameFilter;
import org.htmlparser.tags.MetaTag;
import org.htmlparser.util.NodeList;
import org.htmlparser.util.ParserException;

/**
 * Tells whether robots.txt, the X-Robots-Tag header or the robots meta tag keep a page from being
 * indexed or its links from being followed. Each result is true when restricted, false when not,
 * null when unknown.
 */
public final class RestrictedFromIndexUtil {

    private RestrictedFromIndexUtil() {
    }

    /**
     * @return whether the rules of robots.txt for all user agents disallow the url; false when the
     * site has no robots.txt, null when it cannot be read
     */
    public static Boolean getRobotsTxtResult(PageReader pageReader, UnicodeURL url) throws InterruptedException {
        String robots;
        try {
            robots = PageReaderUtil.getContentFollowRedirect(pageReader, UnicodeURLUtil.getURL(url, "/robots.txt")).createPage();
        } catch (HttpResponseIOExeption e) {
            return e.getResponseCode() >= 400 && e.getResponseCode() < 500 ? false : null;
        } catch (IOException e) {
            return null;
        }
        return isDisallowed(robots, url.getFile());
    }

    /**
     * Applies the group for "*" of a robots.txt: the longest matching Allow or Disallow path wins, Allow on a tie.
     */
    static boolean isDisallowed(String robots, String path) {
        boolean inGroup = false;
        boolean lastWasAgent = false;
        int bestLength = -1;
        boolean disallowed = false;
        for (String line : robots.split("\r\n|\r|\n")) {
            line = line.replaceAll("#.*", "").trim();
            int colon = line.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String field = line.substring(0, colon).trim().toLowerCase();
            String value = line.substring(colon + 1).trim();
            if (field.equals("user-agent")) {
                inGroup = (lastWasAgent && inGroup) || value.equals("*");
                lastWasAgent = true;
                continue;
            }
            lastWasAgent = false;
            boolean disallow = field.equals("disallow");
            if (!inGroup || !(disallow || field.equals("allow")) || value.isEmpty() || !matches(value, path)) {
                continue;
            }
            if (value.length() > bestLength || value.length() == bestLength && !disallow) {
                bestLength = value.length();
                disallowed = disallow;
            }
        }
        return disallowed;
    }

    private static boolean matches(String rule, String path) {
        boolean end = rule.endsWith("$");
        StringBuilder regex = new StringBuilder();
        for (String part : (end ? rule.substring(0, rule.length() - 1) : rule).split("\\*", -1)) {
            regex.append(regex.length() == 0 ? "" : ".*").append(Pattern.quote(part));
        }
        Matcher m = Pattern.compile(regex.toString()).matcher(path);
        return end ? m.matches() : m.lookingAt();
    }

    public static Boolean getXRobotsNoFollowResult(PageReaderContent prc) {
        return hasDirective(prc.getHeaderFields().getOrDefault("X-Robots-Tag", Collections.emptyList()), "nofollow");
    }

    public static Boolean getXRobotsNoIndexResult(PageReaderContent prc) {
        return hasDirective(prc.getHeaderFields().getOrDefault("X-Robots-Tag", Collections.emptyList()), "noindex");
    }

    /**
     * @return whether a robots meta tag of the page says nofollow, null when the page cannot be parsed
     */
    public static Boolean getNoFollowResult(PageReaderContent prc) {
        List<String> contents = getMetaRobots(prc);
        return contents == null ? null : hasDirective(contents, "nofollow");
    }

    /**
     * @return whether a robots meta tag of the page says noindex, null when the page cannot be parsed
     */
    public static Boolean getNoIndexResult(PageReaderContent prc) {
        List<String> contents = getMetaRobots(prc);
        return contents == null ? null : hasDirective(contents, "noindex");
    }

    private static List<String> getMetaRobots(PageReaderContent prc) {
        try {
            NodeList metas = Parser.createParser(prc.createPage(), null).extractAllNodesThatMatch(new TagNameFilter("META"));
            List<String> contents = new ArrayList<>();
            for (int i = 0; i < metas.size(); i++) {
                MetaTag meta = (MetaTag) metas.elementAt(i);
                if ("robots".equalsIgnoreCase(meta.getMetaTagName()) && meta.getMetaContent() != null) {
                    contents.add(meta.getMetaContent());
                }
            }
            return contents;
        } catch (ParserException e) {
            return null;
        }
    }

    // values are comma separated directives, each maybe prefixed by "user-agent:"; "none" means noindex and nofollow
    private static boolean hasDirective(List<String> values, String directive) {
        for (String value : values) {
            for (String token : value.split(",")) {
                token = token.substring(token.indexOf(':') + 1).trim().toLowerCase();
                if (token.equals(directive) || token.equals("none")) {
                    return true;
                }
            }
        }
        return false;
    }
}
