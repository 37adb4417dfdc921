// Stand-in for the maker's shared library (com.calnobex.commons): thrown when the answer of a service no longer has the expected form.
package com.calnobex.commons.io.searchengine;

import java.io.IOException;

public class ParserBrokenException extends IOException {
	public ParserBrokenException() {
		super("parser broken");
	}

	public ParserBrokenException(Throwable cause) {
		super("parser broken", cause);
	}
}
