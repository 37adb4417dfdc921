package com.calnobex.factors;

import com.calnobex.commons.io.proxifier.IProxifiedConnectionSettings;
import com.calnobex.commons.io.searchengine.captcha.SearchEngineManager;
import com.calnobex.commons.io.utils.IOLogger;
import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.factors.impl.parsers.TypedFactorParser;

import java.io.IOException;
import java.util.List;

/**
 * Joins a factor parser to the network: gives the parser a page reader and returns its values.
 */
public abstract class FactorAnalyzer<T extends Comparable> {
	protected final IFactorParser<T> factorParser;
	private final SearchEngineFactorType<T> type;

	protected FactorAnalyzer(SearchEngineFactorType<T> type, IFactorParser<T> factorParser) {
		this.type = type;
		this.factorParser = factorParser;
	}

	protected FactorAnalyzer(TypedFactorParser<T> factorParser) {
		this(factorParser.getType(), factorParser);
	}

	public SearchEngineFactorType<T> getType() {
		return type;
	}

	/**
	 * @return one value per url, in the order of the urls
	 */
	public abstract List<T> check(IProxifiedConnectionSettings proxifiedConnectionSettings, SearchEngineManager searchEngineManager, IOLogger ioLogger, List<UnicodeURL> urls) throws IOException, InterruptedException;
}
