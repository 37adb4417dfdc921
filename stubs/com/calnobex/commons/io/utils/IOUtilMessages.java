// Stand-in for the maker's shared library (com.calnobex.commons): progress messages of network jobs.
package com.calnobex.commons.io.utils;

public enum IOUtilMessages {
	READING_PAGE("Reading page"),
	ANALYZING_PAGE("Analyzing page");

	private final String text;

	IOUtilMessages(String text) {
		this.text = text;
	}

	public String getString() {
		return text;
	}
}
