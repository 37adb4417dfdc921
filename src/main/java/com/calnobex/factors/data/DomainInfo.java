/*
 * Stores the results of five site-level checks and orders sites by how many of them passed. Each
 * check is nullable, and when ranking, null counts the same as a failed check. toString prints the
 * raw values, so null appears as "null".
 */
package com.calnobex.factors.data;

/**
 * Domain checks: correct 404 response, fixed www version, fixed protocol, robots.txt and sitemap presence.
 * A null value means the check failed.
 */
public class DomainInfo implements Comparable<DomainInfo> {

    /**
     * Whether the http and https versions of a site lead to one version.
     */
    public enum ProtocolResult {
        FIXED_HTTP, FIXED_HTTPS, NOT_FIXED
    }

    private final Boolean correct404Response;
    private final Boolean fixedWWW;
    private final ProtocolResult protocolResult;
    private final Boolean robotsTxt;
    private final Boolean siteMap;

    public DomainInfo(Boolean correct404Response, Boolean fixedWWW, ProtocolResult protocolResult, Boolean robotsTxt, Boolean siteMap) {
        this.correct404Response = correct404Response;
        this.fixedWWW = fixedWWW;
        this.protocolResult = protocolResult;
        this.robotsTxt = robotsTxt;
        this.siteMap = siteMap;
    }

    public Boolean isCorrect404Response() {
        return correct404Response;
    }

    public Boolean isFixedWWW() {
        return fixedWWW;
    }

    public ProtocolResult getProtocolResult() {
        return protocolResult;
    }

    public Boolean isRobotsTxt() {
        return robotsTxt;
    }

    public Boolean isSiteMap() {
        return siteMap;
    }

    /**
     * Counts passed checks, from 0 to 5: each of the four Booleans counts only when exactly TRUE,
     * and the protocol counts when it is FIXED_HTTP or FIXED_HTTPS. For example, 404 true, www
     * null, protocol FIXED_HTTPS, robots.txt false and sitemap true gives 3.
     */
    private int passed() {
        int passed = 0;
        for (Boolean b : new Boolean[]{correct404Response, fixedWWW, robotsTxt, siteMap}) {
            passed += Boolean.TRUE.equals(b) ? 1 : 0;
        }
        return passed + (protocolResult != null && protocolResult != ProtocolResult.NOT_FIXED ? 1 : 0);
    }

    /**
     * Only the counts are compared, so two results that passed different checks but the same
     * number of them compare as equal.
     */
    @Override
    public int compareTo(DomainInfo o) {
        return Integer.compare(passed(), o.passed());
    }

    @Override
    public String toString() {
        return "404:" + correct404Response + " www:" + fixedWWW + " protocol:" + protocolResult
                + " robots.txt:" + robotsTxt + " sitemap:" + siteMap;
    }
}
