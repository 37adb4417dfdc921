package com.calnobex.factors.util.googlepagespeed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Puts the result of one page speed rule into the factor value.
 */
public interface RuleCollector<T> {
    /**
     * @param value factor value to fill
     * @param rule  result object of the rule, null when the response has none
     */
    void collect(T value, JSONObject rule) throws JSONException;

    String getRuleName();
}
