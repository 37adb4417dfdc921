/*
 * Analyzes a factor by reading pages directly, without a proxifier. check creates one AJAX page
 * reader for the whole URL list and hands it to the factor parser, together with the KB update
 * date from the settings.
 */
package com.calnobex.factors.impl;

import com.calnobex.commons.io.pagereader.PageReader;
import com.calnobex.commons.io.pagereader.PageReaderFactory;
import com.calnobex.commons.io.proxifier.IProxifiedConnectionSettings;
import com.calnobex.commons.io.searchengine.captcha.SearchEngineManager;
import com.calnobex.commons.io.utils.IOLogger;
import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.factors.FactorAnalyzer;
import com.calnobex.factors.IFactorParser;
import com.calnobex.factors.SearchEngineFactorType;
import com.calnobex.factors.impl.parsers.TypedFactorParser;

import java.io.IOException;
import java.util.List;

public class SimpleFactorAnalyzer<T extends Comparable> extends FactorAnalyzer<T> {
	public SimpleFactorAnalyzer(SearchEngineFactorType<T> type, IFactorParser<T> factorParser) {
		super(type, factorParser);
	}

	public SimpleFactorAnalyzer(TypedFactorParser<T> factorParser) {
		super(factorParser);
	}

	@Override
	public List<T> check(IProxifiedConnectionSettings proxifiedConnectionSettings, SearchEngineManager searchEngineManager, IOLogger ioLogger, List<UnicodeURL> urls) throws IOException, InterruptedException {
		// Precondition: the URLs are either all local or all non-local, because one reader is
		// created from the first URL's locality and serves every URL. This is checked only when
		// assertions are enabled.
		assert urls.stream().filter(UnicodeURL::isLocal).count() == urls.size() || urls.stream().filter(UnicodeURL::isLocal).count() == 0;

		// urls.get(0) needs a non-empty list, yet an empty list still passes the assertion above.
		PageReader pageReader = PageReaderFactory.getInstance(proxifiedConnectionSettings).createAjaxPageReaderForNonSearchEngine(urls.get(0).isLocal());
		return factorParser.check(pageReader, searchEngineManager, ioLogger, urls, proxifiedConnectionSettings.getKBUpdateDate());
    }
}
