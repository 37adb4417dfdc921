/*
 * Marks a rejected API key; an IOException subtype without a message.
 */
package com.calnobex.factors.exception;

import java.io.IOException;

public class InvalidApiKeyException extends IOException {
    public InvalidApiKeyException() {
    }
}
