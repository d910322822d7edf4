/*
 * Keeps navigation state in a private SharedPreferences file behind a lazily created singleton.
 * The state is whether the last navigation was fast, a tip counter, and live-view strings and URL
 * sets. Each setter creates the one Editor on first use and then reuses it. It writes one key and
 * calls commitEdits, which applies the change asynchronously. Getters read from preferences
 * directly and return a fixed default for a missing key. release applies pending edits and clears
 * the singleton and this object's fields. After it, callers must obtain a new instance through
 * getInstance.
 */
package com.didi.nav.sdk.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.sdk.util.collection.CollectionUtil;

import java.util.Set;

public class NaviPreferences {
    private static final String LOG_TAG = "DidiNaviPref";
    private static final String PREF_FILE_NAME = "map_DidiNaviPref";
    /**
     * Created by the first getInstance call and cleared by release.
     */
    private static NaviPreferences instance;
    private SharedPreferences preferences;
    /**
     * One editor shared by all setters; it is created on the first write and kept until release.
     */
    private SharedPreferences.Editor editor;

    private NaviPreferences(Context context) {
        // Uses the application context so the singleton does not hold on to the caller's activity.
        preferences = context.getApplicationContext().getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    }

    public static NaviPreferences getInstance(Context context) {
        // Double-checked creation; only the first caller's context is used, and later contexts are
        // ignored.
        if (instance == null) {
            synchronized (NaviPreferences.class) {
                if (instance == null) {
                    instance = new NaviPreferences(context);
                }
            }
        }
        return instance;
    }

    private static final String KEY_LAST_NAVI_IS_FAST = "LAST_NAVI_IS_FAST";
    public boolean isLastNaviFast() {
        // Returns false until a value has been stored.
        return preferences.getBoolean(KEY_LAST_NAVI_IS_FAST, false);
    }
    public void setLastNaviIsFast(boolean isFast) {
        NavLogger.info(LOG_TAG, "setLastNaviIsFast:"+isFast);
        if (editor == null) {
            editor = preferences.edit();
        }
        editor.putBoolean(KEY_LAST_NAVI_IS_FAST, isFast);
        commitEdits();
    }

    private static final String KEY_ZOOMALL_TIP_TIMES = "ORDER_WAIT_SHOW_ZOOMALL_TIP_TIMES";
    public int getZoomAllTipTimes() {
        // Returns 0 until a count has been stored; callers use it as a running count.
        return preferences.getInt(KEY_ZOOMALL_TIP_TIMES, 0);
    }
    public void setZoomAllTipTimes(int value) {
        if(editor == null){
            editor = preferences.edit();
        }
        editor.putInt(KEY_ZOOMALL_TIP_TIMES, value);
        commitEdits();
    }


    private static final String KEY_LIVE_VIEW_REMIND_MSG = "LIVE_VIEW_REMIND_MSG";
    public String getLiveViewRemindMsg() {
        // Returns an empty string when nothing has been stored.
        return preferences.getString(KEY_LIVE_VIEW_REMIND_MSG, "");
    }
    public void setLiveViewRemindMsg(String value) {
        if(editor == null){
            editor = preferences.edit();
        }
        editor.putString(KEY_LIVE_VIEW_REMIND_MSG, value);
        commitEdits();
    }

    private static final String KEY_LIVE_VIEW_PIC_POI_ID = "LIVE_VIEW_PIC_POI_ID";
    public String getLiveViewPicPoiId() {
        return preferences.getString(KEY_LIVE_VIEW_PIC_POI_ID, "");
    }
    public void setLiveViewPicPoiId(String value) {
        if(editor == null){
            editor = preferences.edit();
        }
        editor.putString(KEY_LIVE_VIEW_PIC_POI_ID, value);
        commitEdits();
    }

    private static final String KEY_LIVE_VIEW_MARKER_DAY_URL = "LIVE_VIEW_MARKER_DAY_URL";
    public String getLiveViewMarkerDayUrl() {
        return preferences.getString(KEY_LIVE_VIEW_MARKER_DAY_URL, "");
    }
    public void setLiveViewMarkerDayUrl(String value) {
        if(editor == null){
            editor = preferences.edit();
        }
        editor.putString(KEY_LIVE_VIEW_MARKER_DAY_URL, value);
        commitEdits();
    }

    private static final String KEY_LIVE_VIEW_MARKER_NIGHT_URL = "LIVE_VIEW_MARKER_NIGHT_URL";
    public String getLiveViewMarkerNightUrl() {
        return preferences.getString(KEY_LIVE_VIEW_MARKER_NIGHT_URL, "");
    }
    public void setLiveViewMarkerNightUrl(String value) {
        if(editor == null){
            editor = preferences.edit();
        }
        editor.putString(KEY_LIVE_VIEW_MARKER_NIGHT_URL, value);
        commitEdits();
    }

    private static final String KEY_LIVE_VIEW_PHOTOS_URL_DAY = "LIVE_VIEW_PHOTOS_URL_DAY";
    public Set<String> getLiveViewPhotosUrlDay() {
        // Returns null when no set was ever stored or when the setter removed the key.
        return preferences.getStringSet(KEY_LIVE_VIEW_PHOTOS_URL_DAY, null);
    }
    public void setLiveViewPhotosUrlDay(Set<String> value) {
        if(editor == null){
            editor = preferences.edit();
        }
        // When CollectionUtil reports the set empty, the key is removed rather than stored, so the
        // getter then yields null.
        if (CollectionUtil.isEmpty(value)) {
            editor.remove(KEY_LIVE_VIEW_PHOTOS_URL_DAY);
        } else {
            editor.putStringSet(KEY_LIVE_VIEW_PHOTOS_URL_DAY, value);
        }
        commitEdits();
    }

    private static final String KEY_LIVE_VIEW_PHOTOS_URL_NIGHT = "LIVE_VIEW_PHOTOS_URL_NIGHT";
    public Set<String> getLiveViewPhotosUrlNight() {
        return preferences.getStringSet(KEY_LIVE_VIEW_PHOTOS_URL_NIGHT, null);
    }
    public void setLiveViewPhotosUrlNight(Set<String> value) {
        if(editor == null){
            editor = preferences.edit();
        }
        // Uses the same removal rule as the day set.
        if (CollectionUtil.isEmpty(value)) {
            editor.remove(KEY_LIVE_VIEW_PHOTOS_URL_NIGHT);
        } else {
            editor.putStringSet(KEY_LIVE_VIEW_PHOTOS_URL_NIGHT, value);
        }
        commitEdits();
    }


    /**
     * Applies edits before dropping the editor, so writes already made are not lost.
     */
    public void release(){
        commitEdits();
        editor = null;
        preferences = null;
        instance = null;
    }

    private void commitEdits(){
        if(editor != null){
            // apply updates the in-memory values at once, so getters see the change, and writes to
            // disk in the background.
            editor.apply();
        }
    }


}
