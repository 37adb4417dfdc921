package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.io.searchengine.searchengines.data.mozapi.IMozApiKey;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Hands out the API keys one after another.
 */
public class KeyPool {
    private final Iterator<IMozApiKey> keys;

    public KeyPool(List<IMozApiKey> keys) {
        this.keys = new ArrayList<>(keys).iterator();
    }

    /**
     * @return the next key not marked as invalid, or null when none is left
     */
    public static IMozApiKey nextKey(KeyPool pool) {
        synchronized (pool) {
            while (pool.keys.hasNext()) {
                IMozApiKey key = pool.keys.next();
                if (key.getStatus() != IMozApiKey.Status.INVALID) {
                    return key;
                }
            }
            return null;
        }
    }
}
