/*
 * Reads a sessions count from an analytics service for the configured settings. check has a new
 * SessionsChecker fill a list through the page reader and returns the count of the first entry.
 * The URL, date and captcha manager are not passed on, so the result depends only on the settings.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.io.analytics.SessionsChecker;
import com.calnobex.commons.io.analytics.SessionsChecker.SessionsData;
import com.calnobex.commons.io.pagereader.PageReader;
import com.calnobex.commons.io.searchengine.captcha.SearchEngineManager;
import com.calnobex.commons.io.searchengine.searchengines.data.IGoogleAnalyticsSettings;
import com.calnobex.commons.io.utils.IOLogger;
import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.factors.SearchEngineFactorsList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SessionsAnalyticsFactorParser extends ExternalServiceFactorParser<Integer> {

	private IGoogleAnalyticsSettings analyticsSettings;

	public SessionsAnalyticsFactorParser(IGoogleAnalyticsSettings analyticsSettings) {
		super(SearchEngineFactorsList.SESSIONS_ANALYTICS_FACTOR_TYPE);
		this.analyticsSettings = analyticsSettings;
	}

	@Override
	public Integer check(PageReader pageReader, SearchEngineManager captchaManager, IOLogger logger, UnicodeURL url, Date date) throws IOException, InterruptedException {
		List<SessionsData> sessionsData = new ArrayList<>();

		new SessionsChecker().check(sessionsData, logger, analyticsSettings, pageReader);

		// Entries after the first are ignored, and an empty list gives 0.
		if (!sessionsData.isEmpty()) {
			return sessionsData.get(0).getCount();
		}

		return 0;
	}
}
