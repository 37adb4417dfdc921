/*
 * Value object recording which structured-data formats a page uses, plus an NA marker held by the
 * shared N_A instance. Ordering comes from typeWeight, which multiplies a distinct prime per
 * format so every combination gets its own weight.
 */
package com.calnobex.factors.data;

public final class StructuredDataMarkup implements Comparable<StructuredDataMarkup> {
    public static final StructuredDataMarkup N_A;
    private final boolean structuredMicrodata;
    private final boolean structuredRdfa;
    private final boolean structuredJsonLd;
    /**
     * Not final, but only assigned in the constructor; true only for N_A, since the public
     * constructor always passes false.
     */
    private boolean na;

    public StructuredDataMarkup(boolean structuredMicrodata, boolean structuredRdfa, boolean structuredJsonLd) {
        this(false, structuredMicrodata, structuredRdfa, structuredJsonLd);
    }

    private StructuredDataMarkup(boolean na, boolean structuredMicrodata, boolean structuredRdfa, boolean structuredJsonLd) {
        this.na = na;
        this.structuredMicrodata = structuredMicrodata;
        this.structuredRdfa = structuredRdfa;
        this.structuredJsonLd = structuredJsonLd;
    }

    public boolean isNa() {
        return na;
    }

    public boolean isStructuredMicrodata() {
        return structuredMicrodata;
    }

    public boolean isStructuredRdfa() {
        return structuredRdfa;
    }

    public boolean isStructuredJsonLd() {
        return structuredJsonLd;
    }

    public boolean isStructured() {
        return structuredMicrodata || structuredRdfa || structuredJsonLd;
    }

    @Override
    public int compareTo(StructuredDataMarkup o) {
        return compare(this, o);
    }

    @Override
    public String toString() {
        return labels[1] + structuredMicrodata +
                labels[2] + structuredRdfa +
                labels[0] + structuredJsonLd +
                '}';
    }

    /**
     * Either argument being null throws NullPointerException inside typeWeight.
     */
    public static int compare(StructuredDataMarkup markup1, StructuredDataMarkup markup2) {
        return Integer.compare(typeWeight(markup1), typeWeight(markup2));
    }

    /**
     * NA weighs 0 and sorts first; otherwise start at 1 and multiply by 2 for microdata, 3 for
     * RDFa and 5 for JSON-LD, so none is 1, microdata plus JSON-LD is 10 and all three is 30, each
     * combination distinct.
     */
    private static int typeWeight(StructuredDataMarkup markup) {
        int result = 1;
        if (markup.isNa()) {
            return 0;
        } else {
            if (markup.isStructuredMicrodata()) {
                result *= 2;
            }
            if (markup.isStructuredRdfa()) {
                result *= 3;
            }
            if (markup.isStructuredJsonLd()) {
                result *= 5;
            }
            return result;
        }
    }

    /**
     * Declared after N_A but initialised before the static block runs, since static initialisers
     * run in source order; toString reads them in the order 1, 2, 0.
     */
    private static final String[] labels = new String[3];

    static {
        labels[0] = "";
        labels[1] = "";
        labels[2] = "";
        N_A = new StructuredDataMarkup(true, false, false, false);
    }
}
