package com.didichuxing.foundation.net;

/**
 * Thrown when no client factory supports a scheme. Unchecked: callers need not catch it.
 */
public class UnsupportedSchemeException extends RuntimeException {

    public UnsupportedSchemeException(final String scheme) {
        super("Unsupported scheme: " + scheme);
    }
}
