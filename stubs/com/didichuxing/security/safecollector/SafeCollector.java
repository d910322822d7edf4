/*
 * Stand-in for the device facts SDK (not served by any registry): each fact is read from the
 * Android Context or the platform, nothing fixed.
 */
package com.didichuxing.security.safecollector;

import android.content.Context;
import java.util.TimeZone;

public final class SafeCollector {

    private SafeCollector() { }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /** The id of the device's time zone, e.g. "Asia/Shanghai". */
    public static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }
}
