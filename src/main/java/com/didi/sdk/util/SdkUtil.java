package com.didi.sdk.util;

/**
 * The SDK's helpers under one name.
 */
public final class SdkUtil {

    private SdkUtil() {
    }

    /** The collection helpers (see {@link com.didi.sdk.util.collection.CollectionUtil}). */
    public static class CollectionUtil extends com.didi.sdk.util.collection.CollectionUtil {
    }
}
