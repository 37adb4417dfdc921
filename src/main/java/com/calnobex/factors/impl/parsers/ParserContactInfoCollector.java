/*
 * Extends the contact info collector so that every page it reads first waits on the
 * human-emulation brakes tied to the owning parser.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.io.pagereader.PageReader;
import com.calnobex.commons.io.proxifier.ServiceType;
import com.calnobex.commons.io.searchengine.searchengines.data.ISearchEngineHumanEmulationStrategy;
import com.calnobex.commons.io.searchengine.searchengines.humanemulation.HumanEmulationBrakesMap;
import com.calnobex.commons.io.utils.ContactInfoCollector;
import com.calnobex.commons.io.utils.IOLogger;
import com.calnobex.commons.util.UnicodeURL;

import java.io.IOException;

/**
 * Contact info collector that keeps the parser's pause between two pages it reads
 */
class ParserContactInfoCollector extends ContactInfoCollector {
	private final TypedFactorParser<?> parser;

	ParserContactInfoCollector(TypedFactorParser<?> parser, PageReader pageReader, String[] texts,
			String[] excludedEmails, IOLogger ioLogger) {
		super(pageReader, texts, excludedEmails, ioLogger);
		this.parser = parser;
	}

	@Override
	protected String readPage(UnicodeURL url, ISearchEngineHumanEmulationStrategy strategy)
			throws IOException, InterruptedException {
		// Brakes are looked up on each call from the parser's factor type, its proxy-rotation
		// support and the reader's proxy settings; waiting before super.readPage applies the pause
		// to each page, not once per collection.
		HumanEmulationBrakesMap.getBrakes(new ServiceType(parser.getType().getType(), parser.getType().isSupportProxyRotation()),
				pageReader.getPageReaderSettings().getProxySettings()).waitQuery(strategy, ioLogger);
		return super.readPage(url, strategy);
	}
}
