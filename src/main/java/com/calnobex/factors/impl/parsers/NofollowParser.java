/*
 * Reads the page content and derives two nofollow flags from it with RestrictedFromIndexUtil.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.io.pagereader.PageReader;
import com.calnobex.commons.io.pagereader.PageReaderContent;
import com.calnobex.commons.io.searchengine.captcha.SearchEngineManager;
import com.calnobex.commons.io.searchengine.robots.data.NofollowResult;
import com.calnobex.commons.io.utils.IOLogger;
import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.factors.SearchEngineFactorsList;
import com.calnobex.factors.util.RestrictedFromIndexUtil;

import java.io.IOException;
import java.util.Date;

public class NofollowParser extends PageFactorParser<NofollowResult> {
	public NofollowParser() {
		super(SearchEngineFactorsList.NOFOLLOW_FACTOR_TYPE);
	}

	@Override
	public NofollowResult check(PageReader pageReader, SearchEngineManager searchEngineManager,
			IOLogger ioLogger, UnicodeURL url, Date lowDate) throws IOException,
			InterruptedException {
		PageReaderContent content;
		try {
			content = pageReader.getContent(url);
		} catch (IOException e) {
			// A failed read gives the factor type's null value, not a NofollowResult with both
			// flags false.
			return getType().getNullValue();
		}
		// Boolean.TRUE.equals turns a null answer into false, so an undetermined flag counts as
		// not set; the first flag comes from getNoFollowResult and the second from the X-Robots
		// variant.
		return new NofollowResult(Boolean.TRUE.equals(RestrictedFromIndexUtil.getNoFollowResult(content)),
				Boolean.TRUE.equals(RestrictedFromIndexUtil.getXRobotsNoFollowResult(content)));
	}
}
