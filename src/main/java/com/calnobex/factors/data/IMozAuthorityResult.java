package com.calnobex.factors.data;

/**
 * Domain and page authority of an url.
 */
public interface IMozAuthorityResult extends Comparable<IMozAuthorityResult> {
    double getDomainAuthority();

    double getPageAuthority();
}
