package com.didichuxing.afanty.omegasdk.util;

import android.content.Context;

/**
 * Keeps the app Context for the feedback SDK.
 */
public class ContextHolder {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
