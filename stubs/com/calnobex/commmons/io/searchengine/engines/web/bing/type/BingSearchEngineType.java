// Stand-in for the maker's search-engine module (com.calnobex.commmons): Bing, which can also be asked over plain http.
package com.calnobex.commmons.io.searchengine.engines.web.bing.type;

import com.calnobex.commons.io.searchengine.searchengines.SearchEngine;
import com.calnobex.commons.io.searchengine.searchengines.data.ISearchEngineSettings;
import com.calnobex.commons.io.searchengine.searchengines.type.SearchEngineType;

public class BingSearchEngineType extends SearchEngineType {
	public BingSearchEngineType() {
		super("bing", "www.bing.com/search?q=", true);
	}

	/** @param secure https when true, http when false */
	public SearchEngine createSearchEngine(boolean secure, ISearchEngineSettings settings) {
		return new SearchEngine(this, secure);
	}
}
