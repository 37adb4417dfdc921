/*
 * Gets a referring-sites sessions value for a batch of URLs from the analytics service. check
 * strips the query from each URL and wraps it in RefferingSitesChecker.UrlData. A checker built
 * with the useSubdomains flag then fills the values through the page reader, and they are returned
 * in input order.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.io.analytics.RefferingSitesChecker;
import com.calnobex.commons.io.pagereader.PageReader;
import com.calnobex.commons.io.searchengine.captcha.SearchEngineManager;
import com.calnobex.commons.io.searchengine.searchengines.data.IGoogleAnalyticsSettings;
import com.calnobex.commons.io.utils.IOLogger;
import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.commons.util.UnicodeURLUtil;
import com.calnobex.factors.impl.SearchEngineFactorsListImpl;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

public class SessionsNumberFactorParser extends TypedFactorParser<Integer> {

	private IGoogleAnalyticsSettings analyticsSettings;
	/**
	 * Passed to the RefferingSitesChecker constructor on every check call.
	 */
	private boolean useSubdomains;

	public SessionsNumberFactorParser(IGoogleAnalyticsSettings analyticsSettings, boolean useSubdomains) {
		super(SearchEngineFactorsListImpl.SESSIONS_FACTOR_TYPE);
		this.analyticsSettings = analyticsSettings;
		this.useSubdomains = useSubdomains;
	}

	@Override
	public List<Integer> check(PageReader pageReader, SearchEngineManager captchaManager, IOLogger logger, List<UnicodeURL> urls, Date date) throws IOException, InterruptedException {
		List<RefferingSitesChecker.UrlData> urlsData = urls.stream().map(this::toUrlData).collect(Collectors.toList());

		RefferingSitesChecker refferingSitesChecker = new RefferingSitesChecker(useSubdomains);

		refferingSitesChecker.check(urlsData, logger, analyticsSettings, pageReader);

		return urlsData.stream().map(RefferingSitesChecker.UrlData::getValue).collect(Collectors.toList());
	}

	/**
	 * If removing the query throws MalformedURLException, the URL is kept unchanged, so one bad
	 * URL does not fail the batch and the output stays the same length as the input.
	 */
	private RefferingSitesChecker.UrlData toUrlData(final UnicodeURL unicodeURL) {
		try {
			return new RefferingSitesChecker.UrlData(UnicodeURLUtil.removeQuery(unicodeURL));
		} catch (MalformedURLException e) {
			return new RefferingSitesChecker.UrlData(unicodeURL);
		}
	}

	@Override
	public int bulkSize() {
		// Batches of up to 1000 URLs per check call.
		return 1000;
	}
}
