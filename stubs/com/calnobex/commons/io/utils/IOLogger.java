// Stand-in for the maker's shared library (com.calnobex.commons): receives progress messages of network jobs.
package com.calnobex.commons.io.utils;

public interface IOLogger {
	void log(String message);
}
