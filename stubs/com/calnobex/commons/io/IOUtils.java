// Stand-in for the maker's shared library (com.calnobex.commons): I/O helpers.
package com.calnobex.commons.io;

import java.io.IOException;

public final class IOUtils {
	/** Wraps a cause into an IOException (returned so that callers can write {@code throw IOUtils.throwIOException(e)}). */
	public static IOException throwIOException(Throwable cause) {
		return cause instanceof IOException ? (IOException) cause : new IOException(cause.getMessage(), cause);
	}
}
