package com.didichuxing.dfbasesdk.utils;

import android.util.Log;

public class FragmentLog {

    private static final String TAG = "FragmentLog";

    private FragmentLog() {
    }

    public static void log(String msg) {
        Log.w(TAG, msg);
    }
}
