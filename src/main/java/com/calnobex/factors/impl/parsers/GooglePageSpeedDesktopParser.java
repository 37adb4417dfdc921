/*
 * Supplies the desktop hooks that AbstractGooglePageSpeedParser requires: the runPagespeed query
 * URL, a fresh result, the NA result and the rule collectors.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.factors.SearchEngineFactorsList;
import com.calnobex.factors.data.googlepagespeed.GooglePageSpeedDesktop;
import com.calnobex.factors.util.googlepagespeed.RuleCollector;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

/**
 * Desktop rules of the PageSpeed Insights answer (runPagespeed, JSON).
 */
public class GooglePageSpeedDesktopParser extends AbstractGooglePageSpeedParser<GooglePageSpeedDesktop> {
    /**
     * One immutable list shared by every instance; desktop results are filled only by the
     * redirected-URL collector.
     */
    private static final List<RedirectedUrlRuleCollector> collectors = Collections.singletonList(new RedirectedUrlRuleCollector());

    public GooglePageSpeedDesktopParser() {
        super(SearchEngineFactorsList.GOOGLE_PAGE_SPEED_DESKTOP);
    }

    @Override
    protected UnicodeURL createQueryUrl(UnicodeURL url) throws IOException {
        return new UnicodeURL("https://www.googleapis.com/pagespeedonline/v2/runPagespeed?url="
                + URLEncoder.encode(url.toIDNString(), StandardCharsets.UTF_8) + '&' + getStrategyName() + "=desktop");
    }

    @Override
    protected GooglePageSpeedDesktop createResult() {
        return new GooglePageSpeedDesktop();
    }

    @Override
    protected GooglePageSpeedDesktop createNaResult() {
        // Returns the shared NA constant, not a new object.
        return GooglePageSpeedDesktop.NA;
    }

    @Override
    protected List<? extends RuleCollector<GooglePageSpeedDesktop>> getRuleCollectors() {
        return collectors;
    }
}
