/*
 * Marks a missing API key; an IOException subtype without a message.
 */
package com.calnobex.factors.exception;

import java.io.IOException;

public class NoApiKeyException extends IOException {
    public NoApiKeyException() {
    }
}
