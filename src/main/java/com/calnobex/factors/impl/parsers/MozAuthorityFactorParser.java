/*
 * Fetches Moz domain and page authority for a batch of URLs while rotating through the configured
 * API keys. Each attempt first waits on the rate limiter for the current key, then delegates the
 * request to MozAuthorityParser. On an invalid-key or limit error it marks the key, takes the next
 * one from the pool and retries the same batch. It stops when a request succeeds or when the pool
 * yields no key. check is synchronized because it reads and replaces currentKey.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.io.pagereader.PageReader;
import com.calnobex.commons.io.searchengine.captcha.SearchEngineManager;
import com.calnobex.commons.io.searchengine.searchengines.data.mozapi.IMozApiKey;
import com.calnobex.commons.io.searchengine.searchengines.data.mozapi.IMozApiKeysSettings;
import com.calnobex.commons.io.utils.IOLogger;
import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.commons.util.Util;
import com.calnobex.factors.IFactorParser;
import com.calnobex.factors.data.IMozAuthorityResult;
import com.calnobex.factors.exception.InvalidApiKeyException;
import com.calnobex.factors.exception.LimitReachedException;
import com.calnobex.factors.exception.NoApiKeyException;

import java.io.IOException;
import java.util.Date;
import java.util.List;

/**
 * Moz DA/PA factor parser
 */
public class MozAuthorityFactorParser implements IFactorParser<IMozAuthorityResult> {

    /**
     * Stateless request helper, created once and reused for every attempt.
     */
    private MozAuthorityParser authorityParser;
    /**
     * Key used for the next request; null means no usable key remains.
     */
    private IMozApiKey currentKey;
    private KeyPool keyPool;

    /**
     * Static, so every instance draws its per-key limiters from this one object through
     * limiterFor.
     */
    private static final KeyLimiter keyLimiter = new KeyLimiter(null);

    public MozAuthorityFactorParser(IMozApiKeysSettings mozKeysSettings) {
        keyPool = new KeyPool(mozKeysSettings.getMozApiKeys());
        // When the pool yields null here, check throws NoApiKeyException at once and bulkSize
        // returns 0.
        currentKey = KeyPool.nextKey(keyPool);
        authorityParser = new MozAuthorityParser();
    }

    @Override
    public synchronized List<IMozAuthorityResult> check(PageReader pageReader, SearchEngineManager searchEngineManager, IOLogger logger, List<UnicodeURL> checkUrl, Date date) throws IOException, InterruptedException {
        if (currentKey == null) {
            throw new NoApiKeyException();
        }

        while (true) {
            Util.checkInterrupted();
            try {
                KeyLimiter.limiterFor(keyLimiter, currentKey).acquire();

                Util.checkInterrupted();
                List<IMozAuthorityResult> result = authorityParser.check(pageReader, currentKey, checkUrl);
                // A successful request returns a key that was previously marked otherwise to
                // ACTIVE.
                if (currentKey.getStatus() != IMozApiKey.Status.ACTIVE) {
                    currentKey.markAsActive();
                }

                return result;
            } catch (InvalidApiKeyException e){
                currentKey.markAsInvalid();
                // The loop repeats with the replacement key; the caught exception is rethrown only
                // when the pool is exhausted.
                currentKey = KeyPool.nextKey(keyPool);
                if (currentKey == null) {
                    throw e;
                }
            } catch (LimitReachedException e) {
                currentKey.markAsLimitReached();
                currentKey = KeyPool.nextKey(keyPool);
                if (currentKey == null) {
                    throw e;
                }
            }
        }
    }

    @Override
    public int bulkSize() {
        // The batch size follows the current key's licence type, so it can change after a key
        // switch.
        return currentKey == null ? 0 : currentKey.getLicenceType().getUrlsPerBatch();
    }
}
