/*
 * Binds the shared site analytics parser to the traffic factor type and its metric key.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.factors.SearchEngineFactorsList;

public class SiteanalyticsTrafficParser extends SiteanalyticsParser {

    private static final String trafficKey = "".intern();

    public SiteanalyticsTrafficParser() {
        super(SearchEngineFactorsList.SITEANALYTICS_TRAFFIC_FACTOR_TYPE, trafficKey);
    }
}
