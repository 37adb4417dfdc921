/*
 * Gets a referring-domain sessions value for a batch of URLs. check wraps each URL in a
 * ReferringDomainChecker.UrlData and lets a single checker call fill them through the page reader.
 * It then returns their values in the same order as the input URLs, so callers can match results
 * by index.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.io.analytics.ReferringDomainChecker;
import com.calnobex.commons.io.pagereader.PageReader;
import com.calnobex.commons.io.searchengine.captcha.SearchEngineManager;
import com.calnobex.commons.io.searchengine.searchengines.data.IGoogleAnalyticsSettings;
import com.calnobex.commons.io.utils.IOLogger;
import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.factors.impl.SearchEngineFactorsListImpl;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

public class SessionsDomainFactorParser extends TypedFactorParser<Integer> {

	private IGoogleAnalyticsSettings analyticsSettings;

	public SessionsDomainFactorParser(IGoogleAnalyticsSettings analyticsSettings) {
		super(SearchEngineFactorsListImpl.SESSIONS_FACTOR_DOMAIN_TYPE);
		this.analyticsSettings = analyticsSettings;
	}

	@Override
	public List<Integer> check(PageReader pageReader, SearchEngineManager searchEngineManager, IOLogger ioLogger, List<UnicodeURL> urls, Date date) throws IOException, InterruptedException {
		List<ReferringDomainChecker.UrlData> urlsData = urls.stream().map(ReferringDomainChecker.UrlData::new).collect(Collectors.toList());

		new ReferringDomainChecker().check(urlsData, ioLogger, analyticsSettings, pageReader);

		return urlsData.stream().map(ReferringDomainChecker.UrlData::getValue).collect(Collectors.toList());
	}

	@Override
	public int bulkSize() {
		// Up to 1000 URLs are handed to check at once, unlike single-URL parsers with a bulk size
		// of 1.
		return 1000;
	}
}
