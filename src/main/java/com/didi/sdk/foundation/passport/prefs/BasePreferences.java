/*
 * Base class for named preference stores: each subclass picks its file name and gets typed reads
 * with caller-supplied defaults plus a clear operation. The name comes from getPrefsName, called
 * inside this constructor before any subclass fields are set, so overrides must return a constant.
 */
package com.didi.sdk.foundation.passport.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.sdk.tools.utils.StringUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BasePreferences {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private SharedPreferences prefs;
    /**
     * One editor is created in the constructor and reused for every clear.
     */
    private SharedPreferences.Editor editor;

    public BasePreferences(Context context) {
        String prefsName = getPrefsName();
        prefs = context.getSharedPreferences(StringUtils.isEmpty(prefsName) ? getClass().getSimpleName() : prefsName, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    protected abstract String getPrefsName();

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public float getFloat(String key, float defaultValue) {
        return prefs.getFloat(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    /**
     * Removes every key in this file; apply updates the in-memory values at once and writes to
     * disk in the background.
     */
    public void clear() {
        editor.clear().apply();
    }
}
