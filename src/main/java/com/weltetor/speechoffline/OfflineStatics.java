/*
 * Holds no members, and its private constructor keeps it from being instantiated.
 */
package com.weltetor.speechoffline;

public final class OfflineStatics {
    private OfflineStatics() {

    }
}
