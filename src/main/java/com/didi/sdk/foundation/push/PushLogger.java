package com.didi.sdk.foundation.push;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.BusinessApi;
import com.didi.sdk.tpush.config.TPushConfig;
import com.didichuxing.apollo.sdk.ApolloSdk;
import com.didichuxing.apollo.sdk.IToggle;

import java.util.List;

/**
 * The push parts' log (Android's log), the facts about the app they log, their in-app broadcast
 * and their toggles.
 */
public final class PushLogger {

    private static final String LOG_TAG = "DiPush";
    /** The action of the broadcasts that sendBroadcast sends in the app. */
    public static final String ACTION_PUSH = "com.didi.sdk.foundation.push.ACTION_PUSH";

    private static final TPushConfig.Logger LOGGER = msg -> Log.i(LOG_TAG, "TPush " + msg);

    private PushLogger() { }

    public static void i(String tag, String msg) {
        Log.i(LOG_TAG, tag + msg);
    }

    public static void d(String tag, String msg) {
        Log.d(LOG_TAG, tag + msg);
    }

    public static void w(String tag, String msg) {
        Log.w(LOG_TAG, tag + msg);
    }

    public static void debug(String tag, String msg) {
        if (isDebug()) {
            Log.d(LOG_TAG, tag + msg);
        }
    }

    public static void error(String tag, String msg) {
        Log.e(LOG_TAG, tag + msg);
    }

    public static boolean isDebug() {
        return PushConfig.DEBUG;
    }

    /** Whether this app's process is the one the user sees. */
    public static boolean isForeground() {
        ActivityManager.RunningAppProcessInfo process = myProcess();
        return process != null && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    /** Whether this is the app's main process (named as the package). */
    public static boolean isMainProcess() {
        ActivityManager.RunningAppProcessInfo process = myProcess();
        return process != null && appContext().getPackageName().equals(process.processName);
    }

    /** Sends the extras in the app under {@link #ACTION_PUSH}. */
    public static void sendBroadcast(Bundle extras) {
        LocalBroadcastManager.getInstance(appContext()).sendBroadcast(new Intent(ACTION_PUSH).putExtras(extras));
    }

    public static TPushConfig.Logger getLogger() {
        return LOGGER;
    }

    public static IToggle getToggle(String name) {
        return ApolloSdk.getToggle(name);
    }

    private static Context appContext() {
        return BusinessApi.getInstance().getAppContext();
    }

    private static ActivityManager.RunningAppProcessInfo myProcess() {
        ActivityManager manager = (ActivityManager) appContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == Process.myPid()) {
                    return process;
                }
            }
        }
        return null;
    }
}
