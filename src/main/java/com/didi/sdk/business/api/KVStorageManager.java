package com.didi.sdk.business.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Named key-value stores that outlive the process, each on the app's SharedPreferences file of its
 * name. One store per name, made on first use.
 */
public final class KVStorageManager {

    private static final KVStorageManager INSTANCE = new KVStorageManager();

    private final Map<String, KVStorage> storages = new ConcurrentHashMap<>();

    private KVStorageManager() { }

    public static KVStorageManager getInstance() {
        return INSTANCE;
    }

    public KVStorage get(String name) {
        return storages.computeIfAbsent(name, key -> new KVStorage(
                BusinessApi.getInstance().getAppContext().getSharedPreferences(key, Context.MODE_PRIVATE)));
    }

    /** One named store. */
    public static final class KVStorage {

        private final SharedPreferences prefs;

        KVStorage(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public boolean getBoolean(String key, boolean defaultValue) {
            return prefs.getBoolean(key, defaultValue);
        }

        public void putBoolean(String key, boolean value) {
            prefs.edit().putBoolean(key, value).apply();
        }
    }
}
