package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.io.searchengine.searchengines.data.mozapi.IMozApiKey;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps a pause between two requests made with one API key.
 */
public class KeyLimiter {
    /** the API allows a free key one request in ten seconds */
    private static final long FREE_KEY_PAUSE = 10000;

    private final Long pause;
    private final Map<String, Limiter> limiters = new HashMap<>();

    /**
     * @param pause pause in ms for every key; null: ten seconds for a free key, none for a paid one
     */
    public KeyLimiter(Long pause) {
        this.pause = pause;
    }

    public static Limiter limiterFor(KeyLimiter keyLimiter, IMozApiKey key) {
        synchronized (keyLimiter.limiters) {
            return keyLimiter.limiters.computeIfAbsent(key.getAccountId(), id -> new Limiter(keyLimiter.pause != null ? keyLimiter.pause
                    : key.getLicenceType() == IMozApiKey.LicenceType.FREE ? FREE_KEY_PAUSE : 0));
        }
    }

    public static class Limiter {
        private final long pause;
        private long next;

        Limiter(long pause) {
            this.pause = pause;
        }

        /** Waits until the key may be used again. */
        public synchronized void acquire() throws InterruptedException {
            long wait = next - System.currentTimeMillis();
            if (wait > 0) {
                Thread.sleep(wait);
            }
            next = System.currentTimeMillis() + pause;
        }
    }
}
