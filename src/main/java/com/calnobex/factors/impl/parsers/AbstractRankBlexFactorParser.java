/*
 * Looks up integer ranks for a batch of urls through a PRClient built from the request info. The
 * check first screens each url with the subclass's isValidUrl and remembers the index of each
 * accepted one. It then asks findRank for ranks in chunks and writes each rank back at its
 * original index, so the result keeps the input order and size.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.io.IOUtils;
import com.calnobex.commons.io.pagereader.PageReader;
import com.calnobex.commons.io.pagereader.http.ServerRequestInfo;
import com.calnobex.commons.io.searchengine.captcha.SearchEngineManager;
import com.calnobex.commons.io.utils.IOLogger;
import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.commons.util.Util;
import com.calnobex.factors.SearchEngineFactorType;
import com.belprime.di.pr.client.api.InternationalizedUrl;
import com.belprime.di.pr.client.api.InvalidUrlException;
import com.belprime.di.pr.client.api.PRClient;
import com.belprime.di.pr.client.api.Rank;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Asks the rank server for the ranks of the urls, in chunks; a url the server cannot rank gets the null value.
 */
public abstract class AbstractRankBlexFactorParser extends TypedFactorParser<Integer> {
    /**
     * Reported by bulkSize(); CHUNK_SIZE then splits each call's accepted urls further, so 45
     * accepted urls go out as chunks of 20, 20 and 5.
     */
    private static final int BULK_SIZE = 100;
    private static final int CHUNK_SIZE = 20;

    private final PRClient client;

    protected AbstractRankBlexFactorParser(SearchEngineFactorType<Integer> factorType, ServerRequestInfo requestInfo) {
        super(factorType);
        client = new PRClient(requestInfo);
    }

    @Override
    public List<Integer> check(PageReader pageReader, SearchEngineManager searchEngineManager, IOLogger logger, List<UnicodeURL> urls, Date date) throws IOException, InterruptedException {
        Integer[] result = new Integer[urls.size()];
        List<InternationalizedUrl> valid = new ArrayList<>();
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < result.length; i++) {
            // Every slot starts with the type's null value, so rejected urls, and urls for which
            // the server returns no rank, keep it.
            result[i] = getType().getNullValue();
            try {
                InternationalizedUrl url = new InternationalizedUrl(urls.get(i).toIDNString());
                if (isValidUrl(client, url)) {
                    valid.add(url);
                    positions.add(i);
                }
            } catch (InvalidUrlException e) {
                // stays without rank
            }
        }
        for (int from = 0; from < valid.size(); from += CHUNK_SIZE) {
            Util.checkInterrupted();
            try {
                // Ranks are taken to come back in chunk order: rank j belongs to the url at
                // positions.get(from + j).
                List<Rank> ranks = findRank(client, valid.subList(from, Math.min(from + CHUNK_SIZE, valid.size())));
                for (int j = 0; j < ranks.size(); j++) {
                    result[positions.get(from + j)] = ranks.get(j).getRank();
                }
            } catch (InvalidUrlException e) {
                // A url rejected at this stage fails the whole check with the exception
                // IOUtils.throwIOException builds, instead of leaving one slot empty.
                throw IOUtils.throwIOException(e);
            }
        }
        return Arrays.asList(result);
    }

    @Override
    public int bulkSize() {
        return BULK_SIZE;
    }

    protected abstract boolean isValidUrl(PRClient client, InternationalizedUrl url) throws IOException;

    protected abstract List<Rank> findRank(PRClient client, List<InternationalizedUrl> urls) throws IOException, InvalidUrlException;
}
