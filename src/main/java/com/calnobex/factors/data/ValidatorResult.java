package com.calnobex.factors.data;

/**
 * Result of a validation service: title, error and warning counts.
 */
public interface ValidatorResult<T> extends Comparable<T> {
    String getTitle();

    Integer getErrorCount();

    Integer getWarningCount();
}
