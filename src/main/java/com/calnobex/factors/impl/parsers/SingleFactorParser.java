package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.io.pagereader.PageReader;
import com.calnobex.commons.io.searchengine.captcha.SearchEngineManager;
import com.calnobex.commons.io.utils.IOLogger;
import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.factors.SearchEngineFactorType;

import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public abstract class SingleFactorParser<T extends Comparable> extends TypedFactorParser<T> {

    public SingleFactorParser(SearchEngineFactorType<T> type) {
        super(type);
    }

    /**
     * Receives factor value for a single url
     *
     * @param pageReader       Page reader
     * @param captchaManager   Search engine manager
     * @param logger           Log
     * @param url              Parsed page url
     * @param date             Date of checking
     * @return factor value
     */
    protected abstract T check(PageReader pageReader, SearchEngineManager captchaManager, IOLogger logger, UnicodeURL url, Date date) throws IOException, InterruptedException;

    /**
     * Receives factor value for the only url of the list
     *
     * @param pageReader       Page reader
     * @param captchaManager   Search engine manager
     * @param logger           Log
     * @param urls             Parsed urls, exactly one expected
     * @param date             Date of checking
     * @return factor value
     */
    @Override
    public final List<T> check(PageReader pageReader, SearchEngineManager captchaManager, IOLogger logger, List<UnicodeURL> urls, Date date) throws IOException, InterruptedException {
        assert urls.size() == 1;
        return Collections.singletonList(check(pageReader, captchaManager, logger, urls.get(0), date));
    }

    /**
     * Size of the bulk (i.e. list)
     *
     * @return Size of bulk
     */
    @Override
    public final int bulkSize() {
        return 1;
    }
}
