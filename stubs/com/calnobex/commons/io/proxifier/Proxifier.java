// Stand-in for the maker's shared library (com.calnobex.commons): runs a job (worker) with a page reader made from the connection settings.
package com.calnobex.commons.io.proxifier;

import com.calnobex.commons.io.pagereader.PageReader;
import com.calnobex.commons.io.pagereader.PageReaderFactory;
import com.calnobex.commons.io.proxifier.cache.api.CacheType;
import com.calnobex.commons.io.searchengine.captcha.ICaptchaSettings;
import com.calnobex.commons.io.searchengine.captcha.SearchEngineManager;
import com.calnobex.commons.io.utils.IOLogger;

import java.io.IOException;

public abstract class Proxifier<T> implements IProxifier<T> {
	protected IProxifiedConnectionSettings connectionSettings;
	private final SearchEngineManager searchEngineManager;

	// no proxies are rotated and nothing is cached here, so service and cache type only name the job
	protected Proxifier(IProxifiedConnectionSettings connectionSettings, ICaptchaSettings captchaSettings, SearchEngineManager searchEngineManager, ServiceType serviceType, CacheType cacheType) {
		this.connectionSettings = connectionSettings;
		this.searchEngineManager = searchEngineManager;
	}

	protected abstract T worker(PageReader pageReader, SearchEngineManager searchEngineManager) throws IOException, InterruptedException;

	@Override
	public T query(IOLogger ioLogger) throws IOException, InterruptedException {
		PageReader pageReader = PageReaderFactory.getInstance(connectionSettings).createAjaxPageReaderForNonSearchEngine(false);
		return worker(pageReader, searchEngineManager);
	}
}
