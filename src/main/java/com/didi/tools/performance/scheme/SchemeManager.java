package com.didi.tools.performance.scheme;

import android.content.Context;

/**
 * Holds the application context for the performance tools; set once at the safe-mode start.
 */
public class SchemeManager {
    private Context context;

    private SchemeManager() {
    }

    public static SchemeManager getInstance() {
        return InstanceHolder.instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    private static class InstanceHolder {
        private static final SchemeManager instance = new SchemeManager();
    }
}
