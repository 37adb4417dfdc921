package com.calnobex.factors.data;

/**
 * Immutable pair of authority scores that orders results by domain authority and, on a tie, by
 * page authority.
 */
public class MozAuthorityResult implements IMozAuthorityResult {
    private final double domainAuthority;
    private final double pageAuthority;

    public MozAuthorityResult(double domainAuthority, double pageAuthority) {
        this.domainAuthority = domainAuthority;
        this.pageAuthority = pageAuthority;
    }

    @Override
    public double getDomainAuthority() {
        return domainAuthority;
    }

    @Override
    public double getPageAuthority() {
        return pageAuthority;
    }

    /**
     * Double.compare places NaN above every number; for example, 40/20 sorts after 35/60 because
     * domain authority decides first.
     */
    @Override
    public int compareTo(IMozAuthorityResult o) {
        int result = Double.compare(domainAuthority, o.getDomainAuthority());
        return result != 0 ? result : Double.compare(pageAuthority, o.getPageAuthority());
    }

    @Override
    public String toString() {
        // Prints both values with Java's default double formatting, for example "40.0/35.5".
        return domainAuthority + "/" + pageAuthority;
    }
}
