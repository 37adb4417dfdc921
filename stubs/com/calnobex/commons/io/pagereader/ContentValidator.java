// Stand-in for the maker's shared library (com.calnobex.commons): checks an answer after its headers are read, before its body.
package com.calnobex.commons.io.pagereader;

import java.io.IOException;

public interface ContentValidator {
	/** Throws IOException to refuse the answer; {@code content} holds status and headers, no body yet. */
	void validate(PageReaderContent content) throws IOException;
}
