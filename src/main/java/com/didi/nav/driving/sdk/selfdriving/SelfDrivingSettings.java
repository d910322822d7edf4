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
     * Suffix for the per-city last-join time key. The current city ID goes in front, so city "1"
     * gives "1old_self_driving_hotactivity_last_join" and each city keeps its own value.
     */
    private static final String PREFS_NAME = "old_self_driving_hotactivity_last_join";

    private static final String preferences = "old_self_driving_hotactivity_last_show";

    private static final String bottomContent = "old_self_driving_hotactivity_show_times";

    private static SelfDrivingSettings instance;

    /**
     * Name of the SharedPreferences file that holds every key below.
     */
    private static final String userKey = "map_setting_selfdriving";
    // 最后的经度
    private static final String LAST_LONGITUDE_KEY = "LAST_LONGITUDE";
    // 最后的纬度
    private static final String LAST_LATITUDE_KEY = "LAST_LATITUDE";
    // 是否开启路况
    private static final String OPEN_TRAFFIC_ROAD_KEY = "OPEN_TRAFFIC_ROAD";

    private static final String CURRENT_CITY_ID_KEY = "CURRENT_CITY_ID";
    private static final String CURRENT_CITY_NAME_KEY = "CURRENT_CITY_NAME";

    private static final String IS_USED_VOICE_ASSIST_SUFFIX = "_IS_USED_VOICEASSIST";
    private static final String SHOWED_VOICE_GUIDE_TIMES_SUFFIX = "_SHOWED_VOICEASSIST_GUIDE_TIMES";

    private static final String LAST_SHOW_VOICE_GUIDE_TIME_SUFFIX = "_LAST_SHOW_VOICEASSIST_GUIDE_TIME";

    private static final String LAST_SHOW_VOICE_TIPS_TIME_SUFFIX = "_LAST_SHOW_VOICEASSIST_TIPS_TIME";

    private SharedPreferences startCoorIdx;

    private SharedPreferences.Editor distance;

    private String endPos;

    // 初始化SharedPreferences及其Editor
    private SelfDrivingSettings(Context context) {
        // Uses the application context so the singleton does not hold on to the caller's Activity.
        startCoorIdx = context.getApplicationContext().getSharedPreferences(userKey,
                Context.MODE_PRIVATE);
        // One editor is shared by all setters. Each setter applies right away, so edits do not
        // pile up.
        distance = startCoorIdx.edit();
    }

    /**
     * get singleton instance
     *
     * @param context
     * @return SelfDrivingSettings
     */
    public static SelfDrivingSettings getInstance(Context context) {
        // The first caller's context is the one that gets kept. Contexts passed in later are
        // ignored until clear() resets the instance.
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
    public void setUserKey(String endAddress){
        // Becomes the prefix of every voice-assist key. If it is changed, reads and writes move to
        // a separate set of values, and values stored under the old prefix stay in the file.
        this.endPos = endAddress;
    }

    /**
     * 是否开启实时路况
     *
     * @return
     */
    public boolean isOpenTrafficRoad() {
        // Defaults to true when nothing is stored or after clear().
        return startCoorIdx != null ? startCoorIdx.getBoolean(OPEN_TRAFFIC_ROAD_KEY, true) : true;
    }

    /**
     * 设置实时路况
     *
     * @param isOpen
     */
    public void setOpenTrafficRoad(boolean isOpen) {

        if (distance != null) {
            distance.putBoolean(OPEN_TRAFFIC_ROAD_KEY, isOpen);
            applyChanges();
        }
    }

    /**
     * Both coordinates are stored as strings, and this returns null until both are saved. A stored
     * value that is not a number makes Double.valueOf throw NumberFormatException.
     */
    public LatLng getLastLocation() {
        if (null != startCoorIdx) {
            String latitude = startCoorIdx.getString(LAST_LATITUDE_KEY, "");
            String longitude = startCoorIdx.getString(LAST_LONGITUDE_KEY, "");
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

        if (null != distance) {
            distance.putString(LAST_LATITUDE_KEY, String.valueOf(location.latitude));
            distance.putString(LAST_LONGITUDE_KEY, String.valueOf(location.longitude));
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
        return startCoorIdx != null ? startCoorIdx.getString(CURRENT_CITY_ID_KEY, "") : "";
    }

    /**
     * 设置城市码
     *
     * @param cityId
     */
    public void setCurrentCityId(String cityId) {
        if (distance != null) {
            distance.putString(CURRENT_CITY_ID_KEY, cityId);
            applyChanges();
        }
    }

    /**
     * 获取当前城市名称
     */
    public String getCurrentCityName() {
        // Reads the city name key and returns "" when it is absent.
        return startCoorIdx != null ? startCoorIdx.getString(CURRENT_CITY_NAME_KEY, "") : "";
    }

    /**
     * 设置当前城市名称
     *
     * @param cityName
     */
    public void setCurrentCityName(String cityName) {
        if (distance != null) {
            distance.putString(CURRENT_CITY_NAME_KEY, cityName);
            applyChanges();
        }
    }
    /**
     * 设置是否使用过语音助手
     *
     * @param isSwitchTips
     */
    public void setVoiceAssistUsed(boolean isSwitchTips) {
        if (distance != null) {
            // If setUserKey was never called, endPos is null and the key becomes
            // "null_IS_USED_VOICEASSIST".
            distance.putBoolean(endPos+IS_USED_VOICE_ASSIST_SUFFIX, isSwitchTips);
            applyChanges();
        }
    }

    /**
     * 是否使用过语音助手
     */
    public boolean isVoiceAssistUsed() {
        // Returns whether voice assist was used, false by default. It reads the same prefixed key
        // that setVoiceAssistUsed writes.
        return startCoorIdx != null ? startCoorIdx.getBoolean(endPos+IS_USED_VOICE_ASSIST_SUFFIX, false) : false;
    }
    /**
     * 设置语音助手引导已展示次数
     *
     * @param showedGuideTimes
     */
    public void setShowedVoiceGuideTimes(int showedGuideTimes) {
        if (distance != null) {
            distance.putInt(endPos+SHOWED_VOICE_GUIDE_TIMES_SUFFIX, showedGuideTimes);
            applyChanges();
        }
    }

    /**
     * 获取语音助手引导已展示次数
     *
     * @return
     */
    public int getShowedVoiceGuideTimes() {
        return startCoorIdx != null ? startCoorIdx.getInt(endPos+SHOWED_VOICE_GUIDE_TIMES_SUFFIX,0) : 0;
    }
    /**
     * 更新最后展示语音助手引导的时间
     *
     * @param time
     */
    public void setLastVoiceGuideTime(long time) {
        if (distance != null) {
            distance.putLong(endPos+LAST_SHOW_VOICE_GUIDE_TIME_SUFFIX, time);
            applyChanges();
        }
    }

    /**
     * 获取最后展示语音助手引导的时间
     */
    public long getLastVoiceGuideTime() {
        return startCoorIdx != null ? startCoorIdx.getLong(endPos+LAST_SHOW_VOICE_GUIDE_TIME_SUFFIX, 0) : 0;
    }

    /**
     * 更新最后展示语音助手提示的时间
     *
     * @param time
     */
    public void setLastVoiceTipsTime(long time) {
        if (distance != null) {
            distance.putLong(endPos+LAST_SHOW_VOICE_TIPS_TIME_SUFFIX, time);
            applyChanges();
        }
    }

    /**
     * 获取最后展示语音助手提示的时间
     */
    public long getLastVoiceTipsTime() {
        return startCoorIdx != null ? startCoorIdx.getLong(endPos+LAST_SHOW_VOICE_TIPS_TIME_SUFFIX, 0) : 0;
    }

    /**
     * 记录当前城市热门活动最后参与时间
     *
     * @param time
     */
    public void setLastJoinTime(long time) {
        if (distance != null) {
            // The city ID is read when the call runs, so the key follows whatever city is current
            // at that moment.
            distance.putLong(CommonParams.get().getCity().getCityId() + PREFS_NAME, time);
            applyChanges();
        }
    }

    /**
     * 获取当前城市热门活动最后参与时间
     */
    public long getLastJoinTime() {
        // Returns the last-join time for the current city, or 0 if none is stored.
        return startCoorIdx != null ? startCoorIdx.getLong(CommonParams.get().getCity().getCityId() + PREFS_NAME, 0) : 0;
    }

    /**
     * 记录当前城市热门活动最后展示时间
     *
     * @param time
     */
    public void setLastShowTime(long time) {
        if (distance != null) {
            distance.putLong(CommonParams.get().getCity().getCityId() + preferences, time);
            applyChanges();
        }
    }

    /**
     * 获取当前城市热门活动最后展示时间
     */
    public long getLastShowTime() {
        return startCoorIdx != null ? startCoorIdx.getLong(CommonParams.get().getCity().getCityId() + preferences, 0) : 0;
    }


    /**
     * 记录当前城市热门活动展示次数
     */
    public void setShowTimes(int times) {
        if (distance != null) {
            distance.putInt(CommonParams.get().getCity().getCityId() + bottomContent, times);
            applyChanges();
        }
    }

    /**
     * 获取当前城市热门活动展示次数
     */
    public int getShowTimes() {
        return startCoorIdx != null ? startCoorIdx.getInt(CommonParams.get().getCity().getCityId() + bottomContent, 0) : 0;
    }

    public void release() {
        clear();
    }

    /**
     * 提交修改并释放单例
     */
    public void clear() {
        // Flushes pending edits before the editor is dropped. Afterwards this object's getters
        // return defaults and its setters do nothing.
        applyChanges();
        distance = null;
        startCoorIdx = null;
        // The next getInstance call builds a fresh object from the context it is given.
        instance = null;
    }

    /**
     * commit to disk using apply()
     */
    private void applyChanges() {
        if (distance != null) {
            // apply() updates the in-memory values at once and writes to disk in the background,
            // so a get right after a set sees the new value.
            distance.apply();
        }
    }
}
