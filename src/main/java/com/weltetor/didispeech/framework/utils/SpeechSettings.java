/*
 * Reads and writes string and int values in one private SharedPreferences file, whose name is
 * computed once from PREFS_NAME at class load.
 */
package com.weltetor.didispeech.framework.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class SpeechSettings {

    private static final String PREFS_NAME = "dd_speech_setting";
    private static final String prefsFileName;

    public static String getString(Context context, String key, String defValue) {
        SharedPreferences sharedPrefs = context.getSharedPreferences(
                prefsFileName, Context.MODE_PRIVATE);
        return sharedPrefs.getString(key, defValue);
    }

    public static int getInt(Context context, String key, int defValue) {
        SharedPreferences sharedPrefs = context.getSharedPreferences(
                prefsFileName, Context.MODE_PRIVATE);
        return sharedPrefs.getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferences sharedPrefs = context.getSharedPreferences(
                prefsFileName, Context.MODE_PRIVATE);
        // apply commits to memory at once and writes to disk asynchronously, so a read right after
        // sees the new value even before the disk write finishes.
        sharedPrefs.edit().putInt(key, value).apply();
    }


    public static void putString(Context context, String key, String value) {
        SharedPreferences sharedPrefs = context.getSharedPreferences(
                prefsFileName, Context.MODE_PRIVATE);
        sharedPrefs.edit().putString(key, value).apply();
    }

    static {
        // Runs at class load, so the file name is fixed before any getter or putter opens the
        // preferences.
        prefsFileName = CryptoUtils.md5Hex(PREFS_NAME.getBytes(), false);
    }

}
