// Stand-in for the maker's shared library (com.calnobex.commons): how answers of a service are cached (this library caches none).
package com.calnobex.commons.io.proxifier.cache.api;

public enum CacheType {
	NONE
}
