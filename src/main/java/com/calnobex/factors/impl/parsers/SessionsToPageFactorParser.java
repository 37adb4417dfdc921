/*
 * Gets total sessions per page for a batch of URLs. check wraps each URL in the UrlData type of
 * RefferingSitesChecker and has TotalPageSessionsChecker fill them. It then returns the values in
 * input order. Unlike the other session parsers, the factor type comes from the caller rather than
 * being fixed.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.io.analytics.RefferingSitesChecker.UrlData;
import com.calnobex.commons.io.analytics.TotalPageSessionsChecker;
import com.calnobex.commons.io.pagereader.PageReader;
import com.calnobex.commons.io.searchengine.captcha.SearchEngineManager;
import com.calnobex.commons.io.searchengine.searchengines.data.IGoogleAnalyticsSettings;
import com.calnobex.commons.io.utils.IOLogger;
import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.factors.SearchEngineFactorType;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

public class SessionsToPageFactorParser extends TypedFactorParser<Integer> {

	private IGoogleAnalyticsSettings analyticsSettings;

	public SessionsToPageFactorParser(SearchEngineFactorType<Integer> sessionsToPageAnalyticsFactorType, IGoogleAnalyticsSettings analyticsSettings) {
		super(sessionsToPageAnalyticsFactorType);
		this.analyticsSettings = analyticsSettings;
	}

	@Override
	public List<Integer> check(PageReader pageReader, SearchEngineManager searchEngineManager, IOLogger ioLogger, List<UnicodeURL> urls, Date date) throws IOException, InterruptedException {
		// URLs are used as given; unlike the sessions number parser, no query is stripped.
		List<UrlData> urlsData = urls.stream().map(UrlData::new).collect(Collectors.toList());

		new TotalPageSessionsChecker().check(urlsData, ioLogger, analyticsSettings, pageReader);

		return urlsData.stream().map(UrlData::getValue).collect(Collectors.toList());
	}

	@Override
	public int bulkSize() {
		// Up to 1000 URLs per check call.
		return 1000;
	}
}
