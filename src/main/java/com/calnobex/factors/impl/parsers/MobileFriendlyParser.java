/*
 * Checks whether a page is mobile-friendly by asking an external service, then reading one boolean
 * from its JSON reply. The page's IDN form is URL-encoded and appended to a request URL, and the
 * boolean is read from an object nested two levels deep. The request prefix, the charset and the
 * JSON keys all come from lookupStrings, which the static block fills once at class load through
 * decrypt. Malformed JSON becomes ParserBrokenException. An HTTP error whose body is JSON holding
 * a particular key yields BooleanResult.NA, and any other HTTP error is rethrown.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.io.pagereader.HttpResponseIOExeption;
import com.calnobex.commons.io.pagereader.IPageReadersSettings;
import com.calnobex.commons.io.pagereader.PageReader;
import com.calnobex.commons.io.pagereader.PageReaderContent;
import com.calnobex.commons.io.searchengine.ParserBrokenException;
import com.calnobex.commons.io.searchengine.captcha.SearchEngineManager;
import com.calnobex.commons.io.utils.IOLogger;
import com.calnobex.commons.io.utils.IOUtilMessages;
import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.factors.SearchEngineFactorsList;
import com.calnobex.factors.data.BooleanResult;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileFriendlyParser extends ExternalServiceFactorParser<BooleanResult> {

    public MobileFriendlyParser() {
        super(SearchEngineFactorsList.MOBILE_FRIENDLY);
    }

    @Override
    public BooleanResult check(PageReader pageReader, SearchEngineManager searchEngineManager, IOLogger logger, UnicodeURL checkUrl, Date date) throws IOException, InterruptedException {

        IPageReadersSettings pageReaderSettings = pageReader.getPageReaderSettings();
        // Raises the read timeout to at least 60000 ms without lowering a larger one, e.g. a
        // configured 30000 becomes 60000 while 120000 stays 120000.
        pageReaderSettings.setReadTimeOut(Math.max(pageReaderSettings.getReadTimeOut(), 60000));

        JSONObject responseObj;
        try {
            logger.log(IOUtilMessages.READING_PAGE.getString());

            // lookupStrings[0] is the prefix that precedes the encoded address, and
            // lookupStrings[2] is the charset name passed to URLEncoder.
            PageReaderContent content = pageReader.getContent(new UnicodeURL(lookupStrings[0] + URLEncoder.encode(checkUrl.toIDNString(), lookupStrings[2])));
            String responseInfo = content.createPage();

            responseObj = new JSONObject(responseInfo);
            // The lookup goes from the object at key [5] to the object at key [3] to the boolean
            // at key [4]; a missing key or a non-boolean value throws JSONException, handled by
            // the first catch.
            return BooleanResult.of(responseObj.getJSONObject(lookupStrings[5]).getJSONObject(lookupStrings[3]).getBoolean(lookupStrings[4]));
        } catch (JSONException e) {
            throw new ParserBrokenException(e);
        } catch (HttpResponseIOExeption e) {
            // Without an error body there is nothing to inspect, so the original HTTP exception
            // propagates unchanged.
            String content = e.getErrorContent();
            if (content == null) {
                throw e;
            }
            try {
                responseObj = new JSONObject(content);
                // Only an error body carrying key [1] counts as "no answer available" and maps to
                // NA; any other JSON error body rethrows the HTTP exception.
                if (responseObj.has(lookupStrings[1])) {
                    return BooleanResult.NA;
                } else {
                    throw e;
                }
            } catch (JSONException e2) {
                // The error body was not valid JSON, which is treated like an unreadable success
                // reply.
                throw new ParserBrokenException(e2);
            }
        }
    }

    /**
     * Indexed strings filled once in the static block and read only by check.
     */
    private static final String[] lookupStrings;

    static {
        String[] strings = new String[6];
        strings[0] = decrypt("");
        strings[1] = decrypt("");
        strings[2] = decrypt("");
        strings[3] = decrypt("");
        strings[4] = decrypt("");
        strings[5] = decrypt("");
        lookupStrings = strings;
    }

    // Decodes a string literal stored XOR-encoded with a five-value repeating key
    private static String decrypt(String encoded) {
        // Because XOR is its own inverse, running the same routine on its own output restores the
        // input; position 0 and position 5 use the same value.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 5;
                    break;
                case 1:
                    key = 99;
                    break;
                case 2:
                    key = 86;
                    break;
                case 3:
                    key = 90;
                    break;
                default:
                    key = 95;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning lets equal decoded strings share one instance.
        return new String(chars).intern();
    }

}
