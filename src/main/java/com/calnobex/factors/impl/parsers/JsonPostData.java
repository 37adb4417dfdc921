package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.io.PostData;

/**
 * A JSON request body.
 */
public class JsonPostData extends PostData {

    /** @param contentType the Content-Type header; null for application/json */
    public JsonPostData(String json, String contentType) {
        super(json, contentType == null ? "application/json" : contentType);
    }
}
