// Stand-in for the maker's shared library (com.calnobex.commons): a job that runs against an outside service.
package com.calnobex.commons.io.proxifier;

import com.calnobex.commons.io.utils.IOLogger;

import java.io.IOException;

public interface IProxifier<T> {
	T query(IOLogger ioLogger) throws IOException, InterruptedException;
}
