// Stand-in for the maker's shared library (com.calnobex.commons): one search engine: its name and search address.
package com.calnobex.commons.io.searchengine.searchengines.type;

import com.calnobex.commons.io.searchengine.searchengines.SearchEngine;
import com.calnobex.commons.io.searchengine.searchengines.data.ISearchEngineSettings;

public class SearchEngineType {
	private final String name;
	private final String searchAddress;
	private final boolean resultsCount;

	/** @param searchAddress host, path and query parameter, without scheme; the query text is appended */
	public SearchEngineType(String name, String searchAddress, boolean resultsCount) {
		this.name = name;
		this.searchAddress = searchAddress;
		this.resultsCount = resultsCount;
	}

	public String getName() {
		return name;
	}

	public String getSearchAddress() {
		return searchAddress;
	}

	/** @return whether the engine's answer tells how many results it has */
	public boolean hasResultsCount() {
		return resultsCount;
	}

	public SearchEngine createSearchEngine(ISearchEngineSettings settings) {
		return new SearchEngine(this, true);
	}
}
