/*
 * Stores per-order voice-assistant state in a private SharedPreferences file: whether the
 * assistant was used during navigation, and when its guide was last shown. A lazily created
 * process-wide instance holds the prefs and one shared Editor. Each setter writes a key made of
 * the order id plus a fixed suffix and then applies it asynchronously through commit. The getters
 * read the same keys, defaulting to false or 0.
 */
package com.didi.nav.sdk.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 管理语音助手是否使用及引导展示时间的缓存类
 */
public class VoiceAssistPrefs {

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    private static final String PREFS_NAME = "map_setting_voice_assistant";
    private static final String USED_SUFFIX = "_IS_USED_VOICEASSIST_INNAV";
    private static final String LAST_SHOW_SUFFIX = "_LAST_SHOW_VOICEASSIST_GUIDE_TIME_INNAV";
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile VoiceAssistPrefs instance;

    private VoiceAssistPrefs(Context context) {
        // Using the application context means the long-lived singleton does not keep a passed
        // Activity alive.
        prefs = context.getApplicationContext()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /**
     * The context matters only on the first call. Later calls return the existing instance and
     * ignore their argument.
     */
    public static VoiceAssistPrefs getInstance(Context context) {
        if (instance == null) {
            synchronized (VoiceAssistPrefs.class) {
                if (instance == null) {
                    instance = new VoiceAssistPrefs(context);
                }
            }
        }
        return instance;
    }

    public void setVoiceAssistUsed(String orderId, boolean isUsed) {
        if (editor != null) {
            // String concatenation turns a null orderId into "null" plus the suffix, so all null
            // orders share one key.
            editor.putBoolean(orderId + USED_SUFFIX, isUsed);
            commit();
        }
    }

    public boolean isVoiceAssistUsed(String orderId) {
        if (prefs != null) {
            return prefs.getBoolean(orderId + USED_SUFFIX, false);
        }
        return false;
    }

    public void setLastShowTime(String orderId, long time) {
        if (editor != null) {
            editor.putLong(orderId + LAST_SHOW_SUFFIX, time);
            commit();
        }
    }

    public long getLastShowTime(String orderId) {
        if (prefs != null) {
            // A guide that was never shown reads as time 0.
            return prefs.getLong(orderId + LAST_SHOW_SUFFIX, 0);
        }
        return 0;
    }

    private void commit() {
        if (editor != null) {
            // Despite the method name, apply updates memory immediately, writes to disk in the
            // background and reports no result.
            editor.apply();
        }
    }
}
