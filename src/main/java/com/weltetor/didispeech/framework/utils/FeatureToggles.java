/*
 * Answers feature questions from ApolloSdk toggles: whether a named toggle is allowed, a typed
 * parameter from a toggle's experiment, and whether a pid appears in an experiment's
 * comma-separated pidList. The pid checks first test the toggle, then read pidList through
 * getConfigValue, so a toggle that is off or has an empty list makes them return false.
 */
package com.weltetor.didispeech.framework.utils;

import android.text.TextUtils;

import com.didichuxing.apollo.sdk.ApolloSdk;
import com.didichuxing.apollo.sdk.Experiment;
import com.didichuxing.apollo.sdk.Toggle;

public class FeatureToggles {
    public static final String SHARE_UPDATE_TOGGLE = "bach_map_assistant_update_share_toggle";

    public static final String RSA_PUBLIC_KEY_TOGGLE = "Assistant_RSA_public_key_toggle";
    public static final String PUBLIC_KEY_FIELD = "publicKey";

    public static final String ASR_OMEGA_EXPERIMENT = "Android_assistant_asr_omega";
    public static final String FILE_UPLOAD_EXPERIMENT = "Android_assistant_file_upload";
    public static final String WORD_UPLOAD_EXPERIMENT = "Android_assistant_word_upload";
    public static final String VAD_UPLOAD_EXPERIMENT = "Android_assistant_vad_upload";
    public static final String WAKE_UPLOAD_EXPERIMENT = "Android_assistant_wake_upload";
    public static final String DELAY_TIME_FIELD = "delayTime";
    public static final String DATA_LENGTH_FIELD = "dataLength";

    /**
     * Unlike getConfigValue, this calls isAllowed directly on whatever getToggle returns, with no
     * null check.
     */
    public static boolean isToggleOn(String toggleName) {
        return ApolloSdk.getToggle(toggleName).isAllowed();
    }

    /**
     * Falls back to defaultValue when the toggle or its experiment is null; otherwise the
     * experiment decides, given the same default, and the return type follows the type T of that
     * default.
     */
    public static <T> T getConfigValue(String toggleName, String configName, T defaultValue) {
        Toggle toggle = ApolloSdk.getToggle(toggleName);
        if (toggle == null) {
            return defaultValue;
        }
        Experiment experiment = toggle.getExperiment();
        if (experiment == null) {
            return defaultValue;
        }
        return  experiment.getParam(configName, defaultValue);
    }

    /**
     * Uses VAD_UPLOAD_EXPERIMENT both for the on check and as the source of pidList.
     */
    public static boolean isVadPid(String pid) {
        if (isToggleOn(VAD_UPLOAD_EXPERIMENT)) {
            final String pidList = getConfigValue(VAD_UPLOAD_EXPERIMENT, "pidList", "");
            if (TextUtils.isEmpty(pidList)) {
                return false;
            }
            // Matches whole entries exactly with no trimming: for pidList "1001, 1002" the pid
            // "1002" misses because the entry is " 1002"; a null pid never matches.
            for (String p : pidList.split(",")) {
                if (p.equals(pid)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isAsrOmegaPid(String pid) {
        if (isToggleOn(ASR_OMEGA_EXPERIMENT)) {
            final String pidList = getConfigValue(ASR_OMEGA_EXPERIMENT, "pidList", "");
            if (TextUtils.isEmpty(pidList)) {
                return false;
            }
            for (String p : pidList.split(",")) {
                if (p.equals(pid)) {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * Runs the same steps against the same experiment as isAsrOmegaPid.
     */
    public static boolean isAsrOmegaPidMatch(String pid) {
        if (isToggleOn(ASR_OMEGA_EXPERIMENT)) {
            final String pidList = getConfigValue(ASR_OMEGA_EXPERIMENT, "pidList", "");
            if (TextUtils.isEmpty(pidList)) {
                return false;
            }
            for (String p : pidList.split(",")) {
                if (p.equals(pid)) {
                    return true;
                }
            }
        }
        return false;
    }

}
