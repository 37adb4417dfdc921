/*
 * Calls the W3C CSS validator for the page and counts errors and warnings per "source" field of
 * each item. A ValidatorW3OrgResult per source is collected into a ValidatorCSSW3OrgResult named
 * after the validated uri.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.io.pagereader.PageReader;
import com.calnobex.commons.io.searchengine.captcha.SearchEngineManager;
import com.calnobex.commons.io.utils.IOLogger;
import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.factors.SearchEngineFactorsList;
import com.calnobex.factors.data.ValidatorCSSW3OrgResult;
import com.calnobex.factors.data.ValidatorW3OrgResult;

import java.io.IOException;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * CSS check of a page by the W3C CSS validator, JSON output:
 * {"cssvalidation": {"uri": url, "errors": [{"source": css url, ..}], "warnings": [{"source": css url, ..}]}};
 * one result per style source.
 */
public class ValidatorCSSW3OrgParser extends ExternalServiceFactorParser<ValidatorCSSW3OrgResult> {

    public ValidatorCSSW3OrgParser() {
        super(SearchEngineFactorsList.VALIDATOR_CSS_W3_ORG_FACTOR_TYPE);
    }

    @Override
    public ValidatorCSSW3OrgResult check(PageReader pageReader, SearchEngineManager manager, IOLogger logger, UnicodeURL url, Date date) throws IOException, InterruptedException {
        UnicodeURL serviceUrl = new UnicodeURL("https://jigsaw.w3.org/css-validator/validator?output=json&uri=" + getQueryUrl(url));
        try {
            JSONObject validation = new JSONObject(readService(pageReader, logger, serviceUrl)).getJSONObject("cssvalidation");
            // LinkedHashMap keeps sources in the order they first appear, errors pass first, then
            // warnings.
            Map<String, ValidatorW3OrgResult> sources = new LinkedHashMap<>();
            for (int pass = 0; pass < 2; pass++) {
                // Pass 0 reads "errors", pass 1 "warnings"; optJSONArray gives null for an absent
                // key, which the loop condition below skips.
                JSONArray items = validation.optJSONArray(pass == 0 ? "errors" : "warnings");
                for (int i = 0; items != null && i < items.length(); i++) {
                    // Items with no source share one entry under optString's default. Example:
                    // errors [{source:a},{source:a}] and warnings [{source:b}] give a with 2
                    // errors and 0 warnings, and b with 0 errors and 1 warning.
                    ValidatorW3OrgResult source = sources.computeIfAbsent(items.getJSONObject(i).optString("source"), s -> new ValidatorW3OrgResult(s, 0, 0));
                    if (pass == 0) {
                        source.setErrorCount(source.getErrorCount() + 1);
                    } else {
                        source.setWarningCount(source.getWarningCount() + 1);
                    }
                }
            }
            // Falls back to the page's IDN string when the answer has no uri.
            ValidatorCSSW3OrgResult result = new ValidatorCSSW3OrgResult(validation.optString("uri", url.toIDNString()));
            result.addAll(sources.values());
            return result;
        } catch (IOException | JSONException e) {
            // Read and JSON failures are passed to handleException instead of escaping check().
            return handleException(e, serviceUrl, null);
        }
    }
}
