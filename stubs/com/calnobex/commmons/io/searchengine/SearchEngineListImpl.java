// Stand-in for the maker's search-engine module (com.calnobex.commmons): the search-engine list that creates engines.
package com.calnobex.commmons.io.searchengine;

import com.calnobex.commons.io.searchengine.searchengines.SearchEngine;
import com.calnobex.commons.io.searchengine.searchengines.SearchEngineList;
import com.calnobex.commons.io.searchengine.searchengines.data.ISearchEngineSettings;
import com.calnobex.commons.io.searchengine.searchengines.type.SearchEngineType;

public class SearchEngineListImpl extends SearchEngineList {
	@Override
	public SearchEngine get(ISearchEngineSettings settings, SearchEngineType type) {
		return type.createSearchEngine(settings);
	}
}
