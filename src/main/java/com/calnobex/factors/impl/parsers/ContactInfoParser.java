/*
 * Gathers contact details for a URL and returns them as one string joined by ';'. The constructor
 * stores a human emulation strategy. Each check builds a new ParserContactInfoCollector with the
 * default texts and excluded e-mail list and hands it that strategy. An IOException from the
 * collector yields IFactorParser.NA_DATA.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.io.pagereader.PageReader;
import com.calnobex.commons.io.searchengine.captcha.SearchEngineManager;
import com.calnobex.commons.io.searchengine.searchengines.data.ISearchEngineHumanEmulationStrategy;
import com.calnobex.commons.io.utils.ContactInfoCollector;
import com.calnobex.commons.io.utils.IOLogger;
import com.calnobex.commons.util.StringUtil;
import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.factors.IFactorParser;
import com.calnobex.factors.SearchEngineFactorsList;

import java.io.IOException;
import java.util.Date;
import java.util.Set;

public class ContactInfoParser extends SingleFactorParser<String> {
	public ContactInfoParser(
			ISearchEngineHumanEmulationStrategy humanEmulationStrategy) {
		super(SearchEngineFactorsList.CONTACT_INFO_FACTOR_TYPE);
		this.humanEmulationStrategy = humanEmulationStrategy;
	}

	@Override
	public String check(PageReader pageReader,
			SearchEngineManager searchEngineManager, IOLogger ioLogger,
			UnicodeURL url, Date lowDate) throws IOException,
			InterruptedException {
		// The collector is built per call because it is bound to this call's pageReader and
		// ioLogger as well as to this parser.
		ContactInfoCollector collector = new ParserContactInfoCollector(this,
				pageReader, ContactInfoCollector.TEXTS,
				ContactInfoCollector.DEFAULT_EXCLUDED_EMAILS, ioLogger);

		Set<String> resultSet;
		try {
			resultSet = collector.getContactInfo(url, humanEmulationStrategy);
		} catch (IOException e) {
			return IFactorParser.NA_DATA;
		}
		// The order of the joined values follows the iteration order of the returned Set.
		return StringUtil.merge(resultSet, ';');

	}

	private ISearchEngineHumanEmulationStrategy humanEmulationStrategy;
}
