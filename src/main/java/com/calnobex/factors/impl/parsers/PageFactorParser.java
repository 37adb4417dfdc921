/*
 * Base class for single-URL factors that fetch pages themselves. getContent adds manual redirect
 * following with a hop limit when the reader settings do not follow redirects.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.io.pagereader.PageReader;
import com.calnobex.commons.io.pagereader.PageReaderContent;
import com.calnobex.commons.io.pagereader.ReadURLSettings;
import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.factors.SearchEngineFactorType;

import java.io.IOException;

public abstract class PageFactorParser<T extends Comparable> extends SingleFactorParser<T> {

	protected PageFactorParser(SearchEngineFactorType<T> factorType) {
		super(factorType);
	}
	
	protected PageReaderContent getContent(UnicodeURL url, PageReader pageReader, ReadURLSettings settings, int redirectsLeft) throws IOException, InterruptedException {
		PageReaderContent content = pageReader.getContent(url, settings);
		
		// The reader already follows redirects itself, so manual hops would be redundant.
		if (settings.isFollowRedirect()) {
			return content;
		}
		
		// Each hop lowers redirectsLeft, e.g. starting at 2 on a chain A→B→C→D, the calls go A(2),
		// B(1), C(0), and C's redirect response is returned.
		if (content.needRedirect() && redirectsLeft > 0) {
			return getContent(content.getRedirectUrl(), pageReader, settings, redirectsLeft - 1);
		}
		
		return content;
	}
}
