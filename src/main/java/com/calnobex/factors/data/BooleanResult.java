package com.calnobex.factors.data;

/**
 * A yes/no result that can also be not available.
 */
public enum BooleanResult {
    TRUE, FALSE, NA;

    public static BooleanResult of(boolean value) {
        return value ? TRUE : FALSE;
    }
}
