/*
 * Fetches a unique-sessions count from an analytics service, using the settings supplied at
 * construction. check lets a session checker fill a list of visit records. It returns the count of
 * the first record, or 0 when the checker adds none.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.io.analytics.UniqueSessionsChecker;
import com.calnobex.commons.io.analytics.UniqueSessionsChecker.UniqueVisitsData;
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

public class UniqueSessionsAnalyticsFactorParser extends ExternalServiceFactorParser<Integer> {

	private IGoogleAnalyticsSettings settings;

	public UniqueSessionsAnalyticsFactorParser(IGoogleAnalyticsSettings settings) {
		super(SearchEngineFactorsList.UNIQUE_SESSIONS_ANALYTICS_FACTOR_TYPE);
		this.settings = settings;
	}

	@Override
	public Integer check(PageReader pageReader, SearchEngineManager manager, IOLogger ioLogger,
			UnicodeURL url, Date endDate)
			throws IOException, InterruptedException {
		// Results are read afterwards from the list passed into the checker, and the list is
		// created fresh on each call so records from earlier calls cannot leak in.
		List<UniqueVisitsData> data = new ArrayList<UniqueVisitsData>();
		UniqueSessionsChecker checker = new UniqueSessionsChecker();	
		checker.check(data, ioLogger, settings, pageReader);	
		// Only the first record is read and any others are ignored, so the order in which the
		// checker adds records decides the result.
		if (!data.isEmpty())
			return data.get(0).getCount();
		else
			return 0;
	}

}
