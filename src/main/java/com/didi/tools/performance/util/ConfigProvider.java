package com.didi.tools.performance.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The performance config, one SharedPreferences file. Reads see what is stored; puts are staged
 * in one editor until commit() writes them.
 */
public class ConfigProvider {
    private static final String FILE_NAME = "performance_config";
    private static ConfigProvider instance;

    private final Context context;
    private final SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    private ConfigProvider(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** One instance per application context. */
    public static synchronized ConfigProvider getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new ConfigProvider(appContext);
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public synchronized void putBoolean(String key, boolean value) {
        editor().putBoolean(key, value);
    }

    public synchronized void putString(String key, String value) {
        editor().putString(key, value);
    }

    public synchronized void commit() {
        if (editor != null) {
            editor.commit();
            editor = null;
        }
    }

    private SharedPreferences.Editor editor() {
        if (editor == null) {
            editor = preferences.edit();
        }
        return editor;
    }
}
