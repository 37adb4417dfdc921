/*
 * Maps each BooleanResult constant's ordinal to a fixed number, TRUE to 1 and FALSE to 2; every
 * other constant stays 0.
 */
package com.calnobex.factors.data;

class BooleanResultOrdinals {
    static final int[] ordinals = new int[BooleanResult.values().length];

    static {
        try {
            ordinals[BooleanResult.TRUE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ordinals[BooleanResult.FALSE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
