/*
 * Turns a page speed rule's JSON result into a list. Each entry of each url block's urls array
 * goes through collectResult, and the finished list goes to setList. A null rule calls setNA
 * instead.
 */
package com.calnobex.factors.util.googlepagespeed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects one item per url entry of the url blocks of a rule into a list.
 */
public abstract class AbstractListRuleCollector<T, E> implements RuleCollector<T> {

    @Override
    public void collect(T value, JSONObject rule) throws JSONException {
        if (rule == null) {
            setNA(value);
            return;
        }
        List<E> list = new ArrayList<>();
        JSONArray blocks = rule.optJSONArray("urlBlocks");
        for (int i = 0; blocks != null && i < blocks.length(); i++) {
            JSONArray urls = blocks.getJSONObject(i).optJSONArray("urls");
            for (int j = 0; urls != null && j < urls.length(); j++) {
                E item = collectResult(urls.getJSONObject(j));
                // A null item is dropped, so the list can hold fewer items than there are url
                // entries.
                if (item != null) {
                    list.add(item);
                }
            }
        }
        setList(value, list);
    }

    protected abstract void setNA(T value);

    protected abstract E collectResult(JSONObject urlEntry) throws JSONException;

    protected abstract void setList(T value, List<E> list);
}
