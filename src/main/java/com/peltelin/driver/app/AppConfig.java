package com.peltelin.driver.app;

import android.content.Context;

/**
 * Holds the Application's Context for code that has no Context of its own.
 */
public final class AppConfig {

    private static Context appContext;

    private AppConfig() { }

    static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** The Application's Context; null before the Application is created. */
    public static Context getAppContext() {
        return appContext;
    }
}
