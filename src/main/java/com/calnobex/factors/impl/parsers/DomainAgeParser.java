/*
 * Reports a domain's creation date from a WHOIS lookup, without using the page reader or the
 * search engine manager.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.io.pagereader.PageReader;
import com.calnobex.commons.io.searchengine.captcha.SearchEngineManager;
import com.calnobex.commons.io.utils.IOLogger;
import com.calnobex.commons.io.utils.WhoisUtil;
import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.factors.IFactorParser;
import com.calnobex.factors.SearchEngineFactorsList;

import java.io.IOException;
import java.util.Date;

public class DomainAgeParser extends ExternalServiceFactorParser<Date> {

    public DomainAgeParser() {
        super(SearchEngineFactorsList.DOMAIN_AGE_FACTOR_TYPE);
    }

    @Override
    public Date check(PageReader pageReader, SearchEngineManager searchEngineManager, IOLogger ioLogger, UnicodeURL url,
                      Date checkDate) throws IOException, InterruptedException {
        Date result = WhoisUtil.getCreationDate(url);
        // A missing creation date becomes the shared NA_DATE marker, so this method does not
        // return null.
        return result == null ? IFactorParser.NA_DATE : result;
    }
}
