/*
 * Reports a new-users count from Google Analytics for the configured settings. check has
 * NewUsersChecker fill a fresh list and returns the first entry's count. It returns 0 when the
 * checker adds nothing. checkUrl and date are not passed on, so the result depends only on the
 * settings and the reader.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.io.analytics.NewUsersChecker;
import com.calnobex.commons.io.analytics.NewUsersChecker.NewUsersData;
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

/**
 * <code>NewUsersAnalyticsFactorParser</code>
 * this class implements functionality for getting new users count
 * from Google Analytics
 */
public class NewUsersAnalyticsFactorParser extends ExternalServiceFactorParser<Integer> {
	
	/**
	 * Analytics settings handed to NewUsersChecker on every call.
	 */
	private IGoogleAnalyticsSettings settings;

	public NewUsersAnalyticsFactorParser(IGoogleAnalyticsSettings googleAnalyticsSettings) {
		super(SearchEngineFactorsList.NEW_USERS_ANALYTICS_FACTOR_TYPE);
		this.settings = googleAnalyticsSettings;
	}

	@Override
	public Integer check(PageReader pageReader, SearchEngineManager searchEngineManager, IOLogger logger, UnicodeURL checkUrl, Date date) throws IOException, InterruptedException {
		List<NewUsersData> newUsersData = new ArrayList<>();
		new NewUsersChecker()
				.check(newUsersData, logger, this.settings, pageReader);

		// Only the first entry counts, e.g. if the checker adds entries with counts 12 and 5, the
		// result is 12.
		return !newUsersData.isEmpty() ? newUsersData.get(0).getCount() : 0;

	}
}
