// Stand-in for the maker's shared library (com.calnobex.commons): thrown when a service refuses the queries.
package com.calnobex.commons.io.searchengine;

import com.calnobex.commons.util.UnicodeURL;

import java.io.IOException;

public class ServiceBlockedException extends IOException {
	public ServiceBlockedException(UnicodeURL url) {
		super("service blocked: " + url);
	}
}
