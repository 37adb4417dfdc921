/*
 * A content validator that throws IOException when the declared size exceeds maxLength.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.io.pagereader.ContentValidator;
import com.calnobex.commons.io.pagereader.PageReaderContent;

import java.io.IOException;

/**
 * Refuses a page whose Content-Length header exceeds the limit (null: no limit)
 */
class SizePageContentValidator implements ContentValidator {
	private final Long maxLength;

	SizePageContentValidator(Long maxLength) {
		this.maxLength = maxLength;
	}

	@Override
	public void validate(PageReaderContent content) throws IOException {
		String length = content.getHeaderField("Content-Length");
		// Only a header made only of digits after trimming is compared, so a missing or
		// non-numeric header passes, e.g. with a limit of 1000, "2048" throws and "abc" passes.
		if (maxLength != null && length != null && length.trim().matches("\\d+") && Long.parseLong(length.trim()) > maxLength)
			throw new IOException("page larger than " + maxLength + " bytes");
	}
}
