// Stand-in for the maker's shared library (com.calnobex.commons): character sets used to encode URLs.
package com.calnobex.commons.util;

public enum Charset {
	UTF8("UTF-8");

	private final String name;

	Charset(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
