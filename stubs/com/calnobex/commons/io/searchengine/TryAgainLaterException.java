// Stand-in for the maker's shared library (com.calnobex.commons): thrown when a service asks to query again later.
package com.calnobex.commons.io.searchengine;

import java.io.IOException;

public class TryAgainLaterException extends IOException {
	public TryAgainLaterException(String answer) {
		super("try again later: " + answer);
	}
}
