// Stand-in for the maker's shared library (com.calnobex.commons): a request body sent by POST.
package com.calnobex.commons.io;

import java.nio.charset.StandardCharsets;

public class PostData {
	private final String content;
	private final String contentType;

	/** @param contentType the Content-Type header; null for a form body */
	public PostData(String content, String contentType) {
		this.content = content;
		this.contentType = contentType == null ? "application/x-www-form-urlencoded" : contentType;
	}

	public String getContentType() {
		return contentType;
	}

	public byte[] getBytes() {
		return content.getBytes(StandardCharsets.UTF_8);
	}
}
