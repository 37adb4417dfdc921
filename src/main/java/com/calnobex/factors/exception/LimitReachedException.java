/*
 * Marks a reached usage limit; an IOException subtype without a message.
 */
package com.calnobex.factors.exception;

import java.io.IOException;

public class LimitReachedException extends IOException {
    public LimitReachedException() {
    }
}
