/*
 * Gets Google Analytics bounce rates for a batch of URLs. Each URL is wrapped in a
 * PageBounceRateChecker.Data, and the checker fills the whole list in one call. The rates are then
 * read back in input order. bulkSize caps batches at 1000 URLs.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.io.analytics.PageBounceRateChecker;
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

public class PageBounceRateParser extends TypedFactorParser<Double> {
	
	private IGoogleAnalyticsSettings settings;

	public PageBounceRateParser(SearchEngineFactorType<Double> factorType, IGoogleAnalyticsSettings settings) {
		super(factorType);
		this.settings = settings;
	}

	@Override
	public List<Double> check(PageReader pageReader, SearchEngineManager searchEngineManager, IOLogger logger, List<UnicodeURL> checkUrl, Date date) throws IOException, InterruptedException {
		List<PageBounceRateChecker.Data> data = checkUrl.stream()
				.map(PageBounceRateChecker.Data::new)
				.collect(Collectors.toList());

		// The checker is given the Data list and the rates are read afterward from those same
		// objects, which keeps the output aligned with the input URLs.
		new PageBounceRateChecker()
				.check(data, logger, settings, pageReader);
		
		return data.stream()
				.map(PageBounceRateChecker.Data::getBounceRate)
				.collect(Collectors.toList());
	}

	@Override
	public int bulkSize() {
		// Fixed cap on URLs per call, independent of settings.
		return 1000;
	}
}
