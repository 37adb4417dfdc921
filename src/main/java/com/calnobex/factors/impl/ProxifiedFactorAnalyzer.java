/*
 * Base for factor analyzers whose pages are read through a proxifier. check asks the subclass for
 * a new proxifier on each call and returns what its query yields. In the subclasses shown, the
 * proxifier workers call waitQuery before parsing. waitQuery pauses by the delay entry found for
 * this factor's service type and the reader's proxy settings, using the strategy stored here.
 */
package com.calnobex.factors.impl;

import com.calnobex.commons.io.pagereader.PageReader;
import com.calnobex.commons.io.proxifier.IProxifiedConnectionSettings;
import com.calnobex.commons.io.proxifier.IProxifier;
import com.calnobex.commons.io.proxifier.ServiceType;
import com.calnobex.commons.io.searchengine.captcha.SearchEngineManager;
import com.calnobex.commons.io.searchengine.searchengines.data.ISearchEngineHumanEmulationStrategy;
import com.calnobex.commons.io.searchengine.searchengines.humanemulation.HumanEmulationBrakesMap;
import com.calnobex.commons.io.utils.IOLogger;
import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.commons.util.Util;
import com.calnobex.factors.FactorAnalyzer;
import com.calnobex.factors.impl.parsers.TypedFactorParser;

import java.io.IOException;
import java.util.List;

public abstract class ProxifiedFactorAnalyzer<T extends Comparable> extends FactorAnalyzer<T> {
	/**
	 * Passed both to createProxifier, where the subclasses shown use it as the proxifier's captcha
	 * settings, and to waitQuery.
	 */
	private ISearchEngineHumanEmulationStrategy humanEmulationStrategy;
	
	protected ProxifiedFactorAnalyzer(TypedFactorParser<T> factorParser, ISearchEngineHumanEmulationStrategy searchEngineHumanEmulationStrategy) {
		super(factorParser);
		humanEmulationStrategy = searchEngineHumanEmulationStrategy;
	}

	@Override
	public List<T> check(IProxifiedConnectionSettings proxifiedConnectionSettings, SearchEngineManager searchEngineManager, IOLogger ioLogger, List<UnicodeURL> urls) throws IOException, InterruptedException {
		// A proxifier is built per call, so the URL list and logger belong to that call alone.
		return createProxifier(proxifiedConnectionSettings, humanEmulationStrategy, searchEngineManager, ioLogger, urls).query(ioLogger);
	}

	protected abstract IProxifier<List<T>> createProxifier(IProxifiedConnectionSettings proxifiedConnectionSettings, ISearchEngineHumanEmulationStrategy strategy, SearchEngineManager searchEngineManager, IOLogger ioLogger, List<UnicodeURL> urls);

	protected void waitQuery(PageReader pageReader, IOLogger ioLogger) throws InterruptedException {
        // The delay entry is looked up by the pair of service type, built from getType(), and the
        // proxy settings of this reader.
        HumanEmulationBrakesMap.getBrakes(new ServiceType(getType().getType(), getType().isSupportProxyRotation()), pageReader.getPageReaderSettings().getProxySettings()).waitQuery(humanEmulationStrategy, ioLogger);
        // Checks for interruption after the pause, before the caller goes on to parse.
        Util.checkInterrupted();
	}

	public static int queryCount;
}
