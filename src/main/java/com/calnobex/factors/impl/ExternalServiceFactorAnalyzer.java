/*
 * Analyzes a factor by reading pages through a proxied connection. The inherited check builds a
 * proxifier on each call through createProxifier and runs its query. The proxifier then calls back
 * into this analyzer for the wait and for the parser. The service type comes from the factor
 * type's name and its proxy-rotation flag, and caching is set to NONE.
 */
package com.calnobex.factors.impl;

import com.calnobex.commons.io.proxifier.IProxifiedConnectionSettings;
import com.calnobex.commons.io.proxifier.IProxifier;
import com.calnobex.commons.io.proxifier.ServiceType;
import com.calnobex.commons.io.proxifier.cache.api.CacheType;
import com.calnobex.commons.io.searchengine.captcha.SearchEngineManager;
import com.calnobex.commons.io.searchengine.searchengines.data.ISearchEngineHumanEmulationStrategy;
import com.calnobex.commons.io.utils.IOLogger;
import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.factors.IFactorParser;
import com.calnobex.factors.impl.parsers.TypedFactorParser;

import java.util.List;

public class ExternalServiceFactorAnalyzer<T extends Comparable<T>> extends ProxifiedFactorAnalyzer<T> {
	public ExternalServiceFactorAnalyzer(TypedFactorParser<T> factorParser, ISearchEngineHumanEmulationStrategy searchEngineHumanEmulationStrategy) {
		super(factorParser, searchEngineHumanEmulationStrategy);
	}

	@Override
	protected IProxifier<List<T>> createProxifier(IProxifiedConnectionSettings proxifiedConnectionSettings, ISearchEngineHumanEmulationStrategy strategy, SearchEngineManager searchEngineManager, IOLogger ioLogger, List<UnicodeURL> urls) {
		// searchEngineManager is passed twice: once as the manager of the Proxifier base and once
		// as the manager that ExternalServiceProxifier.worker hands to the factor parser.
		return new ExternalServiceProxifier(this, proxifiedConnectionSettings, strategy, searchEngineManager, new ServiceType(getType().getType(), getType().isSupportProxyRotation()), CacheType.NONE, ioLogger, searchEngineManager, urls);
	}

	// Gives the proxifier access to the protected factor parser
	static IFactorParser getFactorParser(ExternalServiceFactorAnalyzer analyzer) {
		return analyzer.factorParser;
	}
}
