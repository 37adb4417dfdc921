/*
 * Runs one search-engine factor check. worker waits out the analyzer's delay for the reader's
 * proxy, then runs the analyzer's parser over the stored URLs with the manager supplied by the
 * Proxifier base. The analyzer, logger and URL list are captured at construction for use on each
 * worker call.
 */
package com.calnobex.factors.impl;

import com.calnobex.commons.io.pagereader.PageReader;
import com.calnobex.commons.io.proxifier.IProxifiedConnectionSettings;
import com.calnobex.commons.io.proxifier.Proxifier;
import com.calnobex.commons.io.proxifier.ServiceType;
import com.calnobex.commons.io.proxifier.cache.api.CacheType;
import com.calnobex.commons.io.searchengine.captcha.ICaptchaSettings;
import com.calnobex.commons.io.searchengine.captcha.SearchEngineManager;
import com.calnobex.commons.io.utils.IOLogger;

import java.io.IOException;
import java.util.List;

class SearchEngineProxifier extends Proxifier {
	final IOLogger logger;
	final List urls;
	final SearchEngineFactorAnalyzer analyzer;

	SearchEngineProxifier(SearchEngineFactorAnalyzer analyzer, IProxifiedConnectionSettings proxifiedConnectionSettings, ICaptchaSettings captchaSettings, SearchEngineManager searchEngineManager, ServiceType serviceType, CacheType cacheType, IOLogger ioLogger, List urls) {
		this.analyzer = analyzer;
		logger = ioLogger;

		this.urls = urls;

		super(proxifiedConnectionSettings, captchaSettings, searchEngineManager, serviceType, cacheType);
	}

	@Override
	protected List worker(PageReader pageReader, SearchEngineManager searchEngineManager) throws IOException, InterruptedException {
		analyzer.waitQuery(pageReader, logger);
		// Uses the searchEngineManager argument given to worker, not a stored one, along with the
		// KB update date from the inherited connection settings.
		return SearchEngineFactorAnalyzer.getFactorParser(analyzer).check(pageReader, searchEngineManager, logger, urls, connectionSettings.getKBUpdateDate());
	}
}
