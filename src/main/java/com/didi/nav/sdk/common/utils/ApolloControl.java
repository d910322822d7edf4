/*
 * Reads feature switches and their config parameters from the Apollo SDK and turns them into
 * booleans, numbers, strings or a YawConfig for navigation features. Each public method looks up
 * its own toggle by key on every call and keeps no state between calls, so the methods can be
 * called in any order. When a toggle is not allowed, or a parameter is absent, a method returns
 * its own fixed default instead. A few methods return constants and read no toggle at all.
 */
package com.didi.nav.sdk.common.utils;

import com.didichuxing.apollo.sdk.ApolloConfig;
import com.didichuxing.apollo.sdk.ApolloSdk;
import com.didichuxing.apollo.sdk.Toggle;

public class ApolloControl {

    private static final String APOLLO_TAG = "MapNavApollo";

    /**
     * Fallback for getVoiceSdkSpeed, returned both when its toggle is not allowed and when the
     * oneWordCostTime parameter is absent.
     */
    private static final int DEFAULT_SPEED = 270;

    public static boolean isShowCustomStatusBar() {
        // Checked before any lookup: when isBypassApollo reports true the method returns false
        // without reading the toggle or logging.
        if (isBypassApollo()) {
            return false;
        }
        boolean show = false;
        // Any exception from the lookup or the Integer cast is logged and leaves show false, so
        // callers never see a failure from this method.
        try {
            final String KEY = "hawaii_navi_hmi_status_bar";
            Toggle toggle = ApolloSdk.getToggle(KEY);
            if (toggle != null && toggle.allow()) {
                ApolloConfig config = toggle.getConfig();
                // Only the exact value 1 turns the custom bar on; a missing parameter defaults to
                // 0, and show_self_design=2 also yields false.
                int value = (Integer) config.get("show_self_design", 0);
                if (value == 1) {
                    show = true;
                }
            }
        } catch (Exception e) {
            NavLogger.info("ApolloControl", "isShowCustomStatusBar e:" + e.toString());
        }
        NavLogger.info("ApolloControl", "isShowCustomStatusBar:" + show);
        return show;
    }

    /**
     * Holder for the side-yaw settings; the field initialisers are the values callers get for any
     * parameter the remote config omits.
     */
    public static class YawConfig {
        public boolean isAllow = true;
        public int confidence1 = 90;
        public int confidence2 = 75;
        public int tipsCon1Toast = 1;
        public int tipsCon2Window = 1;
        public int tipsCon2Voice = 1;
        public int diaVersion;

        @Override
        public String toString() {
            return "YawConfig " +
                    "isAllow:" + isAllow +
                    ", con1:" + confidence1 +
                    ", con2:" + confidence2 +
                    ", tips1:" + tipsCon1Toast +
                    ", tips2w:" + tipsCon2Window +
                    ", tips2v:" + tipsCon2Voice;
        }
    }

    public static YawConfig getYawConfig() {
        YawConfig config = new YawConfig();

        final String KEY = "hw_navi_main_side_yaw_config";
        Toggle toggle = ApolloSdk.getToggle(KEY);
        // With the toggle off, every field keeps its initialiser except isAllow, which becomes
        // false, and diaVersion stays 0 because the second toggle is not consulted.
        if (toggle != null && toggle.allow()) {
            config.isAllow = true;

            ApolloConfig apolloConfig = toggle.getConfig();
            // Each read passes the current field as its default, so a missing key keeps the
            // initialiser; with no confidence1 key, confidence1 stays 90.
            config.confidence1 = (int) apolloConfig.get("confidence1", config.confidence1);
            config.confidence2 = (int) apolloConfig.get("confidence2", config.confidence2);
            config.tipsCon1Toast = (int) apolloConfig.get("tips_con1_toast", config.tipsCon1Toast);
            config.tipsCon2Window = (int) apolloConfig.get("tips_con2_window", config.tipsCon2Window);
            config.tipsCon2Voice = (int) apolloConfig.get("tips_con2_voice", config.tipsCon2Voice);

            final String MM_KEY = "hw_navi_mm_config";
            // dia_version comes from a separate toggle and is read only when both this toggle and
            // the yaw toggle are allowed.
            Toggle mmToggle = ApolloSdk.getToggle(MM_KEY);
            if (mmToggle != null && mmToggle.allow()) {
                ApolloConfig mmApolloConfig = mmToggle.getConfig();
                config.diaVersion = (int) mmApolloConfig.get("dia_version", config.diaVersion);
            }

        } else {
            config.isAllow = false;
        }
        return config;
    }

    public static boolean isYawRetrogradeTipsEnabled() {
        boolean show = false;
        final String KEY = "map_navi_yaw_retrograde";
        Toggle toggle = ApolloSdk.getToggle(KEY);
        // Enabled only when the toggle is allowed and tips_enable equals 1; any other value or a
        // missing key gives false.
        if (toggle.allow()) {
            ApolloConfig config = toggle.getConfig();
            if ((Integer) config.get("tips_enable", 0) == 1) {
                show = true;
            }
        }
        return show;
    }

    private static final String ONE_KEY_REPORT_KEY = "bts_navi_one_key_report_control";
    /**
     * Like the other plain switches in this class, the result is just the toggle's allow state,
     * and no config parameter is read.
     */
    public static boolean isOneKeyReportEnabled() {
        boolean enable = false;
        Toggle one_key_report = ApolloSdk.getToggle(ONE_KEY_REPORT_KEY);
        if (one_key_report.allow()) {
            enable = true;
        }
        return enable;
    }

    public static boolean isVoiceUploadEnabled() {
        final String KEY = "didi_nav_voice_upload";
        Toggle toggle = ApolloSdk.getToggle(KEY);
        if (toggle.allow()) {
            return true;
        }
        return false;
    }

    public static boolean isEnlargeImgEnabled() {
        final String KEY = "gray_navi_enlargeimg_show_sampling";
        Toggle toggle = ApolloSdk.getToggle(KEY);
        if (toggle.allow()) {
            return true;
        }
        return false;
    }

    public static boolean isTtsToastShow() {
        final String KEY = "nav_tts_toast_show";
        Toggle toggle = ApolloSdk.getToggle(KEY);
        if (toggle.allow()) {
            return true;
        }
        return false;
    }

    public static int getVoiceSdkSpeed() {
        final String KEY = "Hawaii_voice_sdk_speed";
        Toggle toggle = ApolloSdk.getToggle(KEY);
        if (toggle.allow()) {
            ApolloConfig config = toggle.getConfig();
            // The parameter value is returned as read, with no range check.
            return (int) config.get("oneWordCostTime", DEFAULT_SPEED);
        }
        return DEFAULT_SPEED;
    }


    public static boolean isResetCheckEnabled() {
        final String KEY = "map_nav_reset_ck_apollo";
        Toggle toggle = ApolloSdk.getToggle(KEY);
        if (toggle.allow()) {
            return true;
        }
        return false;
    }

    public static boolean isCurrentLocationNew() {
        final String KEY = "get_current_location_new";
        Toggle toggle = ApolloSdk.getToggle(KEY);
        if (toggle.allow()) {
            return true;
        }
        return false;
    }

    /**
     * Shares its key with isCurrentLocationNew; the time parameter is used only when that toggle
     * is allowed, otherwise 30 is returned.
     */
    public static int getCurrentLocationTime() {
        final String KEY = "get_current_location_new";
        Toggle toggle = ApolloSdk.getToggle(KEY);
        ApolloConfig config;
        final int DEFAULT_SECONDS = 30;
        if (toggle.allow()) {
            config = toggle.getConfig();
            // A null config also falls back to 30 rather than failing.
            if (config != null) {
                return (int) config.get("time", DEFAULT_SECONDS);
            }
        }
        return DEFAULT_SECONDS;
    }

    public static boolean isAssistantShielded() {
        final String KEY = "map_navi_hmi_didi_assistant_shield";
        Toggle toggle = ApolloSdk.getToggle(KEY);
        if (toggle.allow()) {
            ApolloConfig config = toggle.getConfig();
            // Shielding requires is_enable to be exactly 1; a missing key reads as 0 and gives
            // false.
            if ((Integer) config.get("is_enable", 0) == 1) {
                return true;
            }
        }
        return false;
    }

    public static boolean isDayNightChangeTimeEnabled() {
        final String KEY = "map_navi_hmi_day_night_changetime";
        Toggle toggle = ApolloSdk.getToggle(KEY);
        if (toggle.allow()) {
            return true;
        }
        return false;
    }

    /**
     * Same key as isDayNightChangeTimeEnabled, so the sunrise and sunset values come from the
     * config only while that switch reports true.
     */
    private static final String DAY_NIGHT_CHANGETIME_KEY = "map_navi_hmi_day_night_changetime";

    public static String getSunriseTime() {
        // The hour is kept as a String; both time getters fall back to the same default when the
        // toggle is off or the parameter is absent.
        String hour = "10";
        Toggle toggle = ApolloSdk.getToggle(DAY_NIGHT_CHANGETIME_KEY);
        if (toggle.allow()) {
            ApolloConfig config = toggle.getConfig();
            hour = (String) config.get("sunrise_time", hour);
        }
        return hour;
    }

    public static String getSunsetTime() {
        String hour = "10";
        Toggle toggle = ApolloSdk.getToggle(DAY_NIGHT_CHANGETIME_KEY);
        if (toggle.allow()) {
            ApolloConfig config = toggle.getConfig();
            hour = (String) config.get("sunset_time", hour);
        }
        return hour;
    }

    public static boolean isShowMaskAnim() {
        final String KEY = "android_nav_speed_control";
        Toggle toggle = ApolloSdk.getToggle(KEY);
        // The && short-circuits, so the config is read only when the toggle is allowed;
        // show_mask_anim must also equal 1.
        if (toggle.allow() && (int) toggle.getConfig().get("show_mask_anim", 0) == 1) {
            return true;
        }
        return false;
    }

    /**
     * Both avoid-jam getters read the same toggle; when it is off, the switch time is 0 and the
     * timer position is 1, the same values used when a parameter is missing.
     */
    public static int getAvoidJamBtnSwitchTime() {
        final String KEY = "navi_first_route_avoidjam_btn_exp";
        Toggle toggle = ApolloSdk.getToggle(KEY);
        if (toggle.allow()) {
            ApolloConfig config = toggle.getConfig();
            return (int) config.get("btn_swtime", 0);
        }
        return 0;
    }

    public static int getAvoidJamTimerPosition() {
        final String KEY = "navi_first_route_avoidjam_btn_exp";
        Toggle toggle = ApolloSdk.getToggle(KEY);
        if (toggle.allow()) {
            ApolloConfig config = toggle.getConfig();
            return (int) config.get("timer_position", 1);
        }
        return 1;
    }

    public static boolean isRenderClipEnabled() {
        boolean enable = false;
        final String KEY = "hawaii_ios_map_render_clip_control";
        Toggle toggle = ApolloSdk.getToggle(KEY);
        if (toggle.allow()) {
            ApolloConfig config = toggle.getConfig();
            // isEnable is stored as a string, so it is compared with "1" as text; the default "0"
            // makes a missing key give false.
            enable = ((String)config.get("isEnable", "0")).equals("1");
        }
        return enable;
    }

    public static boolean isOverspeedEnabled() {
        final String KEY = "gray_map_navi_overspeed";
        Toggle toggle = ApolloSdk.getToggle(KEY);
        if (toggle.allow()) {
            return true;
        }
        return false;
    }

    public static boolean isUsePoiId() {
        final String KEY = "nav_use_poi_id";
        Toggle poiId = ApolloSdk.getToggle(KEY);
        // A null toggle is treated like a disallowed one and yields false.
        return poiId != null && poiId.allow();
    }

    /**
     * This method and isAlwaysDisabled return fixed values and consult no toggle.
     */
    public static boolean isAlwaysEnabled() {
        return true;
    }

    public static boolean isAlwaysDisabled() {
        return false;
    }

    /** When true, Apollo-driven features such as the custom status bar are skipped. */
    public static boolean isBypassApollo() {
        return true;
    }

    /**
     * Returns a constant and reads no toggle, like isAlwaysEnabled.
     */
    public static boolean isStubEnabled() {
        return true;
    }
}
