/*
 * Keeps the self-driving feature's local settings in one private SharedPreferences file through a
 * lazily built singleton that shares one Editor across all setters. Each setter writes through
 * that editor and then calls applyChanges, and each getter reads the preferences with a fixed
 * default. Voice-assist keys are prefixed with the userKey set by setUserKey, and hot-activity
 * keys with the current city ID read from CommonParams, so those values are stored per user or per
 * city. clear or release flushes pending edits and drops the singleton, after which the old object
 * ignores writes and its getters return their defaults.
 */
package com.didi.nav.driving.sdk.selfdriving;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.didi.map.outer.model.LatLng;
import com.didi.nav.driving.sdk.params.CommonParams;

/**
 * 自驾本地设置存储（SharedPreferences）
 */
public class SelfDrivingSettings {

    /**
     * The three hot-activity key bodies are prefixed with the current city ID when used, e.g. city
     * ID 1 gives the key "1old_self_driving_hotactivity_last_join".
     */
    private static final String LAST_JOIN_TIME_KEY = "old_self_driving_hotactivity_last_join";

    private static final String LAST_SHOW_TIME_KEY = "old_self_driving_hotactivity_last_show";

    private static final String SHOW_TIMES_KEY = "old_self_driving_hotactivity_show_times";

    /**
     * Reset to null by clear, so the next getInstance call builds a new object.
     */
    private static SelfDrivingSettings instance;

    private static final String PREFS_NAME = "map_setting_selfdriving";
    // 最后的经度
    private static final String LAST_LONGITUDE_KEY = "LAST_LONGITUDE";
    // 最后的纬度
    private static final String LAST_LATITUDE_KEY = "LAST_LATITUDE";
    // 是否开启路况
    private static final String OPEN_TRAFFIC_ROAD_KEY = "OPEN_TRAFFIC_ROAD";

    /**
     * Plain keys shared by all users and cities, unlike the suffix and hot-activity keys.
     */
    private static final String CURRENT_CITY_ID_KEY = "CURRENT_CITY_ID";
    private static final String CURRENT_CITY_NAME_KEY = "CURRENT_CITY_NAME";

    /**
     * Suffixes appended to userKey, e.g. userKey "u1" gives "u1_IS_USED_VOICEASSIST", so each user
     * keeps separate voice-assist state.
     */
    private static final String IS_USED_VOICE_ASSIST_SUFFIX = "_IS_USED_VOICEASSIST";
    private static final String SHOWED_VOICE_GUIDE_TIMES_SUFFIX = "_SHOWED_VOICEASSIST_GUIDE_TIMES";

    private static final String LAST_SHOW_VOICE_GUIDE_TIME_SUFFIX = "_LAST_SHOW_VOICEASSIST_GUIDE_TIME";

    private static final String LAST_SHOW_VOICE_TIPS_TIME_SUFFIX = "_LAST_SHOW_VOICEASSIST_TIPS_TIME";

    private SharedPreferences preferences;

    /**
     * One editor is reused by every setter; its pending edits are written out by applyChanges.
     */
    private SharedPreferences.Editor editor;

    /**
     * Prefix for the voice-assist keys; it must be set before the voice-assist getters and setters
     * for them to address this user's values.
     */
    private String userKey;

    // 初始化SharedPreferences及其Editor
    private SelfDrivingSettings(Context context) {
        // Uses the application context so the singleton holds no reference to an Activity or other
        // short-lived context.
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * get singleton instance
     *
     * @param context
     * @return SelfDrivingSettings
     */
    public static SelfDrivingSettings getInstance(Context context) {
        // The context is only used on the first call; later calls return the existing instance
        // whatever context they pass. The lock and the second check keep callers that race past
        // the first check from each building an instance.
        if (instance == null) {
            synchronized (SelfDrivingSettings.class) {
                if (instance == null) {
                    instance = new SelfDrivingSettings(context);
                }
            }
        }
        return instance;
    }

    // 设置语音助手相关键的前缀
    public void setUserKey(String userKey){
        this.userKey = userKey;
    }

    /**
     * 是否开启实时路况
     *
     * @return
     */
    public boolean isOpenTrafficRoad() {
        // Defaults to true, both when the key was never stored and after clear has dropped the
        // preferences.
        return preferences != null ? preferences.getBoolean(OPEN_TRAFFIC_ROAD_KEY, true) : true;
    }

    /**
     * 设置实时路况
     *
     * @param isOpen
     */
    public void setOpenTrafficRoad(boolean isOpen) {

        // Does nothing after clear, since editor is then null.
        if (editor != null) {
            editor.putBoolean(OPEN_TRAFFIC_ROAD_KEY, isOpen);
            applyChanges();
        }
    }

    public LatLng getLastLocation() {
        if (null != preferences) {
            // Coordinates are stored as decimal strings; the method returns null if either one is
            // missing or the settings were cleared.
            String latitude = preferences.getString(LAST_LATITUDE_KEY, "");
            String longitude = preferences.getString(LAST_LONGITUDE_KEY, "");
            if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                // Parses back the text written by String.valueOf in setLastLocation, e.g. "39.9"
                // becomes 39.9.
                double lat = Double.valueOf(latitude);
                double lon = Double.valueOf(longitude);
                return new LatLng(lat, lon);
            }
        }
        return null;
    }

    public void setLastLocation(LatLng location) {
        // A null location leaves the stored one unchanged.
        if (null == location) {
            return;
        }

        if (null != editor) {
            editor.putString(LAST_LATITUDE_KEY, String.valueOf(location.latitude));
            editor.putString(LAST_LONGITUDE_KEY, String.valueOf(location.longitude));
            applyChanges();
        }
    }

    /**
     * 获取当前城市ID
     *
     * @return
     */
    public String getCurrentCityId() {
        // Returns "" when nothing is stored or after clear().
        return preferences != null ? preferences.getString(CURRENT_CITY_ID_KEY, "") : "";
    }

    /**
     * 设置城市码
     *
     * @param cityId
     */
    public void setCurrentCityId(String cityId) {
        if (editor != null) {
            editor.putString(CURRENT_CITY_ID_KEY, cityId);
            applyChanges();
        }
    }

    /**
     * 获取当前城市名称
     */
    public String getCurrentCityName() {
        // Returns an empty string when no name is stored or after clear.
        return preferences != null ? preferences.getString(CURRENT_CITY_NAME_KEY, "") : "";
    }

    /**
     * 设置当前城市名称
     *
     * @param cityName
     */
    public void setCurrentCityName(String cityName) {
        if (editor != null) {
            editor.putString(CURRENT_CITY_NAME_KEY, cityName);
            applyChanges();
        }
    }
    /**
     * 设置是否使用过语音助手
     *
     * @param used
     */
    public void setVoiceAssistUsed(boolean used) {
        if (editor != null) {
            // If setUserKey was never called, userKey is null and the key becomes
            // "null_IS_USED_VOICEASSIST".
            editor.putBoolean(userKey+IS_USED_VOICE_ASSIST_SUFFIX, used);
            applyChanges();
        }
    }

    /**
     * 是否使用过语音助手
     */
    public boolean isVoiceAssistUsed() {
        // Reads the userKey-prefixed key written by setVoiceAssistUsed, so after userKey changes
        // this reads the new user's flag, false if that user never set it.
        return preferences != null ? preferences.getBoolean(userKey+IS_USED_VOICE_ASSIST_SUFFIX, false) : false;
    }
    /**
     * 设置语音助手引导已展示次数
     *
     * @param showedGuideTimes
     */
    public void setShowedVoiceGuideTimes(int showedGuideTimes) {
        if (editor != null) {
            editor.putInt(userKey+SHOWED_VOICE_GUIDE_TIMES_SUFFIX, showedGuideTimes);
            applyChanges();
        }
    }

    /**
     * 获取语音助手引导已展示次数
     *
     * @return
     */
    public int getShowedVoiceGuideTimes() {
        // Defaults to 0; the setter stores the given value rather than adding to it, so a caller
        // counting showings must read, increment and write back.
        return preferences != null ? preferences.getInt(userKey+SHOWED_VOICE_GUIDE_TIMES_SUFFIX,0) : 0;
    }
    /**
     * 更新最后展示语音助手引导的时间
     *
     * @param time
     */
    public void setLastVoiceGuideTime(long time) {
        if (editor != null) {
            editor.putLong(userKey+LAST_SHOW_VOICE_GUIDE_TIME_SUFFIX, time);
            applyChanges();
        }
    }

    /**
     * 获取最后展示语音助手引导的时间
     */
    public long getLastVoiceGuideTime() {
        // Returns 0 when no time was ever stored for this userKey or after clear.
        return preferences != null ? preferences.getLong(userKey+LAST_SHOW_VOICE_GUIDE_TIME_SUFFIX, 0) : 0;
    }

    /**
     * 更新最后展示语音助手提示的时间
     *
     * @param time
     */
    public void setLastVoiceTipsTime(long time) {
        if (editor != null) {
            editor.putLong(userKey+LAST_SHOW_VOICE_TIPS_TIME_SUFFIX, time);
            applyChanges();
        }
    }

    /**
     * 获取最后展示语音助手提示的时间
     */
    public long getLastVoiceTipsTime() {
        return preferences != null ? preferences.getLong(userKey+LAST_SHOW_VOICE_TIPS_TIME_SUFFIX, 0) : 0;
    }

    /**
     * 记录当前城市热门活动最后参与时间
     *
     * @param time
     */
    public void setLastJoinTime(long time) {
        if (editor != null) {
            // The city ID is read from CommonParams on every call, so a read only finds a value
            // written while the same city was current.
            editor.putLong(CommonParams.get().getCity().getCityId() + LAST_JOIN_TIME_KEY, time);
            applyChanges();
        }
    }

    /**
     * 获取当前城市热门活动最后参与时间
     */
    public long getLastJoinTime() {
        // Defaults to 0 for a city with no recorded join.
        return preferences != null ? preferences.getLong(CommonParams.get().getCity().getCityId() + LAST_JOIN_TIME_KEY, 0) : 0;
    }

    /**
     * 记录当前城市热门活动最后展示时间
     *
     * @param time
     */
    public void setLastShowTime(long time) {
        if (editor != null) {
            editor.putLong(CommonParams.get().getCity().getCityId() + LAST_SHOW_TIME_KEY, time);
            applyChanges();
        }
    }

    /**
     * 获取当前城市热门活动最后展示时间
     */
    public long getLastShowTime() {
        return preferences != null ? preferences.getLong(CommonParams.get().getCity().getCityId() + LAST_SHOW_TIME_KEY, 0) : 0;
    }


    /**
     * 记录当前城市热门活动展示次数
     */
    public void setShowTimes(int times) {
        if (editor != null) {
            // Stores the given count as is for the current city; counting is left to the caller.
            editor.putInt(CommonParams.get().getCity().getCityId() + SHOW_TIMES_KEY, times);
            applyChanges();
        }
    }

    /**
     * 获取当前城市热门活动展示次数
     */
    public int getShowTimes() {
        return preferences != null ? preferences.getInt(CommonParams.get().getCity().getCityId() + SHOW_TIMES_KEY, 0) : 0;
    }

    public void release() {
        clear();
    }

    /**
     * 提交修改并释放单例
     */
    public void clear() {
        // Pending edits are applied before the editor is dropped so they are not lost.
        applyChanges();
        // After these nulls this object's setters do nothing and its getters return defaults; the
        // next getInstance call creates a fresh object.
        editor = null;
        preferences = null;
        instance = null;
    }

    /**
     * commit to disk using apply()
     */
    private void applyChanges() {
        if (editor != null) {
            // apply updates the in-memory values at once and writes to disk in the background, so
            // setters don't block on file I/O.
            editor.apply();
        }
    }
}
