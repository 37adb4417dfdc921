/*
 * Calls the W3C HTML validator for the page and reduces its message list to a title, an error
 * count and a warning count.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.io.pagereader.PageReader;
import com.calnobex.commons.io.searchengine.captcha.SearchEngineManager;
import com.calnobex.commons.io.utils.IOLogger;
import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.factors.SearchEngineFactorsList;
import com.calnobex.factors.data.ValidatorW3OrgResult;

import java.io.IOException;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * HTML check of a page by the W3C validator, JSON output: {"messages": [{"type": "error"|"info"|"non-document-error", "subType": "warning", "message": ".."}]}.
 */
public class ValidatorW3OrgParser extends ExternalServiceFactorParser<ValidatorW3OrgResult> {

    public ValidatorW3OrgParser() {
        super(SearchEngineFactorsList.VALIDATOR_W3_ORG_FACTOR_TYPE);
    }

    @Override
    public ValidatorW3OrgResult check(PageReader pageReader, SearchEngineManager manager, IOLogger logger, UnicodeURL url, Date date) throws IOException, InterruptedException {
        UnicodeURL serviceUrl = new UnicodeURL("https://validator.w3.org/nu/?out=json&doc=" + getQueryUrl(url));
        try {
            JSONArray messages = new JSONObject(readService(pageReader, logger, serviceUrl)).getJSONArray("messages");
            // The title stays VALID_STATUS unless at least one error appears.
            String title = ValidatorW3OrgResult.VALID_STATUS;
            int errors = 0;
            int warnings = 0;
            for (int i = 0; i < messages.length(); i++) {
                JSONObject message = messages.getJSONObject(i);
                String type = message.optString("type");
                // Any non-document-error ends the scan at once with the no-available result,
                // dropping the counts so far.
                if ("non-document-error".equals(type)) {
                    return ValidatorW3OrgResult.createNoAvailableResult();
                } else if ("error".equals(type)) {
                    // Post-increment makes only the first error set the title. Example: [info with
                    // subType warning, error "A", error "B"] gives title "A", 2 errors and 1
                    // warning.
                    if (errors++ == 0) {
                        title = message.optString("message");
                    }
                } else if ("warning".equals(message.optString("subType"))) {
                    warnings++;
                }
            }
            return new ValidatorW3OrgResult(title, errors, warnings);
        } catch (IOException | JSONException e) {
            // Read and JSON failures, including a missing messages array, go to handleException.
            return handleException(e, serviceUrl, null);
        }
    }
}
