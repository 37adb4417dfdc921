/*
 * Holds an immutable rank that is used to order and print results; NA carries rank -1, so it sorts
 * before every non-negative rank and prints as IFactorParser.NA_DATA.
 */
package com.calnobex.factors.data;

import com.calnobex.factors.IFactorParser;

/**
 * Traffic rank of a site; {@link #NA} when the rank is not available.
 */
public class AlexaPopularityResult implements Comparable<AlexaPopularityResult> {
    public static final AlexaPopularityResult NA = new AlexaPopularityResult(-1);

    private final long rank;

    public AlexaPopularityResult(long rank) {
        this.rank = rank;
    }

    public long getRank() {
        return rank;
    }

    @Override
    public int compareTo(AlexaPopularityResult o) {
        return Long.compare(rank, o.rank);
    }

    @Override
    public String toString() {
        // Any negative rank, not only NA, prints as the not-available text; a rank of 1520 prints
        // as "1520".
        return rank < 0 ? IFactorParser.NA_DATA : Long.toString(rank);
    }
}
