package com.didi.sdk.log.mainthread;

import android.os.Handler;
import android.os.Looper;

public class MainThreadHandler {
    /**
     * Bound to the main looper, so every runnable posted through this class runs on the main
     * thread.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());
    private static Object token = new Object();

    public static boolean post(Runnable r) {
        if (null == handler) {
            return false;
        }
        return handler.post(r);
    }

    public static boolean postDelayed(Runnable r, long delayMillis) {
        if (null == handler) {
            return false;
        }
        return handler.postDelayed(r, delayMillis);
    }

    public static Handler getHandler() {
        return handler;
    }

    /**
     * Removal here matches only pending posts of r that carry this token object, which only this
     * method attaches, so a post or postDelayed of r stays.
     */
    public static boolean replacePostDelayed(Runnable r, long delayMillis) {
        if (null == handler) {
            return false;
        }

        handler.removeCallbacks(r, token);
        return handler.postDelayed(r, token, delayMillis);
    }

    public static void remove(Runnable r) {
        if (null == handler) {
            return;
        }

        handler.removeCallbacks(r);
    }
}
