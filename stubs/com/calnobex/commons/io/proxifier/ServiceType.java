// Stand-in for the maker's shared library (com.calnobex.commons): names an outside service (pauses are kept per service).
package com.calnobex.commons.io.proxifier;

import com.calnobex.commons.io.searchengine.searchengines.SearchEngine;

public record ServiceType(String name, boolean supportProxyRotation) {
	public ServiceType(SearchEngine searchEngine) {
		this(searchEngine.getType().getName(), true);
	}
}
