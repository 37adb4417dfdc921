/*
 * Binds the shared site analytics parser to the compete factor type and its metric key.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.factors.SearchEngineFactorsList;

public class SiteanalyticsCompeteParser extends SiteanalyticsParser {

    private static final String competeKey = "".intern();

    public SiteanalyticsCompeteParser() {
        super(SearchEngineFactorsList.SITEANALYTICS_COMPETE_FACTOR_TYPE, competeKey);
    }
}
