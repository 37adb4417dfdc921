/*
 * Supplies the mobile hooks that AbstractGooglePageSpeedParser requires: the runPagespeed query
 * URL with the mobile strategy, a fresh result, the NA result and three rule collectors.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.factors.SearchEngineFactorsList;
import com.calnobex.factors.data.googlepagespeed.GooglePageSpeedMobile;
import com.calnobex.factors.util.googlepagespeed.RuleCollector;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/**
 * Mobile rules of the PageSpeed Insights answer (runPagespeed, JSON).
 */
public class GooglePageSpeedMobileParser extends AbstractGooglePageSpeedParser<GooglePageSpeedMobile> {
    /**
     * One fixed-size list shared by every instance, in the order small font text, small tap
     * target, then plugin URL.
     */
    private static final List<RuleCollector<GooglePageSpeedMobile>> collectors = Arrays.asList(
            new SmallFontTextRuleCollector(), new SmallTapTargetRuleCollector(), new PluginUrlRuleCollector());

    public GooglePageSpeedMobileParser() {
        super(SearchEngineFactorsList.GOOGLE_PAGE_SPEED_MOBILE);
    }

    @Override
    protected UnicodeURL createQueryUrl(UnicodeURL url) throws IOException {
        return new UnicodeURL("https://www.googleapis.com/pagespeedonline/v2/runPagespeed?url="
                + URLEncoder.encode(url.toIDNString(), StandardCharsets.UTF_8) + '&' + getStrategyName() + "=mobile");
    }

    @Override
    protected GooglePageSpeedMobile createResult() {
        return new GooglePageSpeedMobile();
    }

    @Override
    protected GooglePageSpeedMobile createNaResult() {
        // Returns the shared NA constant, not a new object.
        return GooglePageSpeedMobile.NA;
    }

    @Override
    protected List<? extends RuleCollector<GooglePageSpeedMobile>> getRuleCollectors() {
        return collectors;
    }
}
