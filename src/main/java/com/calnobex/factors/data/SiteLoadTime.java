/*
 * Immutable pair of a load time and the percent of faster sites, ordered by load time first and by
 * percent second.
 */
package com.calnobex.factors.data;

import com.calnobex.factors.IFactorParser;

/**
 * Load time of a site and the share (percent) of sites that load faster; -1 when there is no data.
 */
public class SiteLoadTime implements Comparable<SiteLoadTime> {
    private final int loadTime;
    private final int fasterSitesPercent;

    public SiteLoadTime(int loadTime, int fasterSitesPercent) {
        this.loadTime = loadTime;
        this.fasterSitesPercent = fasterSitesPercent;
    }

    /**
     * Both fields are -1, so the no-data instance sorts before every measured time.
     */
    public static SiteLoadTime createNoDataSiteLoadTime() {
        return new SiteLoadTime(-1, -1);
    }

    /**
     * Only the load time decides no-data; the percent is not checked.
     */
    public boolean isNoData() {
        return loadTime < 0;
    }

    public int getLoadTime() {
        return loadTime;
    }

    public int getFasterSitesPercent() {
        return fasterSitesPercent;
    }

    @Override
    public int compareTo(SiteLoadTime o) {
        int result = Integer.compare(loadTime, o.loadTime);
        return result != 0 ? result : Integer.compare(fasterSitesPercent, o.fasterSitesPercent);
    }

    @Override
    public String toString() {
        // For example, a load time of 850 with 30 percent prints "850 (30%)".
        return isNoData() ? IFactorParser.NA_DATA : loadTime + " (" + fasterSitesPercent + "%)";
    }
}
