/*
 * Supplies the domain IP factor by building an IP value straight from the checked URL, so the page
 * reader, search engine manager, logger and query time handed to check play no part in the result.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.io.pagereader.PageReader;
import com.calnobex.commons.io.searchengine.captcha.SearchEngineManager;
import com.calnobex.commons.io.utils.IOLogger;
import com.calnobex.commons.io.utils.ip.data.IP;
import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.factors.SearchEngineFactorsList;

import java.io.IOException;
import java.util.Date;

public class DomainIpParser extends SingleFactorParser<IP>
{
	public DomainIpParser()
	{
		super(SearchEngineFactorsList.DOMAIN_IP_FACTOR_TYPE);
	}

	@Override
	public IP check(PageReader pageReader, SearchEngineManager searchEngineManager, IOLogger logger, UnicodeURL url, Date queryTime) throws IOException, InterruptedException
	{
		return new IP(url);
	}
}
