/*
 * Reads the bar XML answer used by YandexCYParser and reports whether it lists at least one
 * catalog rubric.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.io.pagereader.PageReader;
import com.calnobex.commons.io.searchengine.ParserBrokenException;
import com.calnobex.commons.io.searchengine.captcha.SearchEngineManager;
import com.calnobex.commons.io.utils.IOLogger;
import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.factors.SearchEngineFactorType;

import java.io.IOException;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * Presence in the Yandex catalog, from the bar XML answer: a catalog rubric is a <topic title=".." url=".."/> element.
 */
public class YandexCatalogParser extends ExternalServiceFactorParser<Boolean> {
    /**
     * A topic counts only if it has a non-empty url attribute.
     */
    private static final Pattern topicPattern = Pattern.compile("<topic\\s[^>]*url=\"[^\"]+\"");

    public YandexCatalogParser(SearchEngineFactorType<Boolean> factorType) {
        super(factorType);
    }

    @Override
    public Boolean check(PageReader pageReader, SearchEngineManager manager, IOLogger logger, UnicodeURL url, Date date) throws IOException, InterruptedException {
        UnicodeURL serviceUrl = new UnicodeURL(YandexCYParser.BAR_URL + getQueryUrl(url));
        String page = null;
        try {
            page = readService(pageReader, logger, serviceUrl);
        } catch (IOException e) {
            // Only read failures are passed to handleException.
            return handleException(e, serviceUrl, null);
        }
        // An answer without <urlinfo throws ParserBrokenException, which is not routed through
        // handleException.
        if (!page.contains("<urlinfo")) {
            throw new ParserBrokenException();
        }
        // Any one matching topic is enough for true.
        return topicPattern.matcher(page).find();
    }
}
