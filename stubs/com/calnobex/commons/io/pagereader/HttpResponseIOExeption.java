// Stand-in for the maker's shared library (com.calnobex.commons): an HTTP error answer (status 400 and above).
package com.calnobex.commons.io.pagereader;

import java.io.IOException;

public class HttpResponseIOExeption extends IOException {
	private final int responseCode;
	private final String errorContent;

	public HttpResponseIOExeption(int responseCode, String message, String errorContent) {
		super("HTTP " + responseCode + ": " + message);
		this.responseCode = responseCode;
		this.errorContent = errorContent;
	}

	public int getResponseCode() {
		return responseCode;
	}

	/** The body of the error answer, or null. */
	public String getErrorContent() {
		return errorContent;
	}
}
