package com.didi.sdk.business.api;

/**
 * The named key-value stores, under the name some callers use: hands on to KVStorageManager.
 */
public final class KVStorageProvider {

    private static final KVStorageProvider INSTANCE = new KVStorageProvider();

    private KVStorageProvider() { }

    public static KVStorageProvider getInstance() {
        return INSTANCE;
    }

    public KVStorageManager.KVStorage getStorage(String name) {
        return KVStorageManager.getInstance().get(name);
    }
}
