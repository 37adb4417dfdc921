/*
 * Base for parsers tied to one factor type. It keeps the type given at construction for getType
 * and offers a default failure handler. That handler rethrows I/O errors unchanged and turns every
 * other exception into ParserBrokenException.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.io.searchengine.ParserBrokenException;
import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.factors.IFactorParser;
import com.calnobex.factors.SearchEngineFactorType;

import java.io.IOException;

public abstract class TypedFactorParser<T extends Comparable> implements IFactorParser<T> {
	private SearchEngineFactorType<T> type;

	public static boolean enabled;

	public TypedFactorParser(SearchEngineFactorType<T> type) {
		this.type = type;
	}

	public SearchEngineFactorType<T> getType() {
		return type;
	}

	protected T handleException(Exception e, UnicodeURL url, String data)
			throws IOException {
		if(e instanceof IOException)
			throw (IOException)e;
		throw new ParserBrokenException();
	}
}
