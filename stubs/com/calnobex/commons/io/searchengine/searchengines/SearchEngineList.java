// Stand-in for the maker's shared library (com.calnobex.commons): the known search engines.
package com.calnobex.commons.io.searchengine.searchengines;

import com.calnobex.commmons.io.searchengine.SearchEngineListImpl;
import com.calnobex.commmons.io.searchengine.engines.web.bing.type.BingSearchEngineType;
import com.calnobex.commons.io.searchengine.searchengines.data.ISearchEngineSettings;
import com.calnobex.commons.io.searchengine.searchengines.type.SearchEngineType;

public abstract class SearchEngineList {
	public static final SearchEngineType GOOGLE = new SearchEngineType("google", "www.google.com/search?q=", true);
	public static final SearchEngineType YAHOO = new SearchEngineType("yahoo", "search.yahoo.com/search?p=", true);
	public static final SearchEngineType BING = new BingSearchEngineType();
	public static final SearchEngineType YANDEX = new SearchEngineType("yandex", "yandex.com/search/?text=", true);

	private static final SearchEngineList INSTANCE = new SearchEngineListImpl();

	public static SearchEngineList getInstance() {
		return INSTANCE;
	}

	public abstract SearchEngine get(ISearchEngineSettings settings, SearchEngineType type);
}
