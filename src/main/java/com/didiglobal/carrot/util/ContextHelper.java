package com.didiglobal.carrot.util;

import android.content.Context;

/**
 * Gives Rabbit the application context of any context.
 */
public final class ContextHelper {

    private ContextHelper() {
    }

    public static Context create(final Context context) {
        return context.getApplicationContext();
    }
}
