package com.didi.nav.driving.sdk.selfdriving;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.didi.map.outer.model.LatLng;

/**
 * One shared instance holds the preferences file. Entries built from a suffix are per user and
 * prefixed by userKey; the others are shared by all users.
 */
public class SelfDrivingSettings {
    private static final String PREFS_NAME = "map_setting_selfdriving";
    private static SelfDrivingSettings instance;

    private SharedPreferences.Editor editor;
    private SharedPreferences preferences;
    private String userKey;
    private static final String LAST_LATITUDE_KEY = "LAST_LATITUDE";
    private static final String LAST_LONGITUDE_KEY = "LAST_LONGITUDE";
    private static final String CURRENT_CITY_ID_KEY = "CURRENT_CITY_ID";
    private static final String CURRENT_CITY_NAME_KEY = "CURRENT_CITY_NAME";
    private static final String SHOWED_VOICE_GUIDE_TIMES_SUFFIX = "_SHOWED_VOICEASSIST_GUIDE_TIMES";
    private static final String LAST_SHOW_VOICE_GUIDE_TIME_SUFFIX = "_LAST_SHOW_VOICEASSIST_GUIDE_TIME";
    private static final String OPEN_TRAFFIC_ROAD_KEY = "OPEN_TRAFFIC_ROAD";
    private static final String IS_USED_VOICE_ASSIST_SUFFIX = "_IS_USED_VOICEASSIST";
    private static final String LAST_SHOW_VOICE_TIPS_TIME_SUFFIX = "_LAST_SHOW_VOICEASSIST_TIPS_TIME";

    private SelfDrivingSettings(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * Only the first caller's context is used, and later ones are ignored until release clears the
     * instance.
     */
    public static SelfDrivingSettings getInstance(Context context) {
        if (null == instance) {
            synchronized (SelfDrivingSettings.class) {
                if (null == instance) {
                    instance = new SelfDrivingSettings(context);
                }
            }
        }
        return instance;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    /**
     * Traffic display defaults to on when nothing is stored or after release.
     */
    public boolean isOpenTrafficRoad() {
        boolean value = true;
        if (preferences != null) {
            value = preferences.getBoolean(OPEN_TRAFFIC_ROAD_KEY, true);
        }
        return value;
    }

    public void setOpenTrafficRoad(boolean value) {
        if (editor != null) {
            editor.putBoolean(OPEN_TRAFFIC_ROAD_KEY, value);
            commit();
        }
    }

    /**
     * Both coordinates are stored as strings, and this returns null until both are saved. A stored
     * value that is not a number makes Double.valueOf throw NumberFormatException.
     */
    public LatLng getLastLocation() {
        if (null != preferences) {
            String latitude = preferences.getString(LAST_LATITUDE_KEY, "");
            String longitude = preferences.getString(LAST_LONGITUDE_KEY, "");
            if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                double lat = Double.valueOf(latitude);
                double lon = Double.valueOf(longitude);
                return new LatLng(lat, lon);
            }
        }
        return null;
    }

    public void setLastLocation(LatLng location) {
        if (null == location) {
            return;
        }

        // These are only staged in the editor; they reach the file when a later setter or release
        // calls commit.
        if (null != preferences) {
            editor.putString(LAST_LATITUDE_KEY, String.valueOf(location.latitude));
            editor.putString(LAST_LONGITUDE_KEY, String.valueOf(location.longitude));
        }
    }


    public String getCurrentCityId() {
        if (null != preferences) {
            return preferences.getString(CURRENT_CITY_ID_KEY, "");
        }
        return "";
    }

    public void setCurrentCityId(String cityId) {
        if (null != editor) {
            editor.putString(CURRENT_CITY_ID_KEY, cityId);
            commit();
        }
    }

    public String getCurrentCityName() {
        if (null != preferences) {
            return preferences.getString(CURRENT_CITY_NAME_KEY, "");
        }
        return "";
    }

    public void setCurrentCityName(String cityName) {
        if (null != editor) {
            editor.putString(CURRENT_CITY_NAME_KEY, cityName);
            commit();
        }
    }

    /**
     * If setUserKey was never called, the key starts with the text "null", so every such caller
     * shares one value.
     */
    public void setVoiceAssistUsed(boolean isUsed) {
        if (editor != null) {
            editor.putBoolean(userKey + IS_USED_VOICE_ASSIST_SUFFIX, isUsed);
            commit();
        }
    }

    public boolean isVoiceAssistUsed() {
        if (preferences != null) {
            return preferences.getBoolean(userKey + IS_USED_VOICE_ASSIST_SUFFIX, false);
        }
        return false;
    }

    public void setShowedVoiceGuideTimes(int times) {
        if (editor != null) {
            editor.putInt(userKey + SHOWED_VOICE_GUIDE_TIMES_SUFFIX, times);
            commit();
        }
    }

    public int getShowedVoiceGuideTimes() {
        if (preferences != null) {
            return preferences.getInt(userKey + SHOWED_VOICE_GUIDE_TIMES_SUFFIX, 0);
        }
        return 0;
    }

    public void setLastVoiceGuideTime(long tag) {
        if (editor != null) {
            editor.putLong(userKey + LAST_SHOW_VOICE_GUIDE_TIME_SUFFIX, tag);
            commit();
        }
    }

    public long getLastVoiceGuideTime() {
        if (preferences != null) {
            return preferences.getLong(userKey + LAST_SHOW_VOICE_GUIDE_TIME_SUFFIX, 0);
        }
        return 0;
    }

    public void setLastVoiceTipsTime(long tag) {
        if (editor != null) {
            editor.putLong(userKey + LAST_SHOW_VOICE_TIPS_TIME_SUFFIX, tag);
            commit();
        }
    }

    public long getLastVoiceTipsTime() {
        if (preferences != null) {
            return preferences.getLong(userKey + LAST_SHOW_VOICE_TIPS_TIME_SUFFIX, 0);
        }
        return 0;
    }

    /**
     * Applies staged edits, then drops the fields. This object then returns defaults and ignores
     * setters, and the next getInstance builds a new one.
     */
    public void release() {
        commit();
        editor = null;
        preferences = null;
        instance = null;
    }

    /**
     * apply writes asynchronously and reports no failure.
     */
    private void commit() {
        if (editor != null) {
            editor.apply();
        }
    }
}
