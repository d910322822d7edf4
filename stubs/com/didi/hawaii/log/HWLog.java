/* Stand-in for the map engine SDK's log (not served by any registry): lines go to logcat. */
package com.didi.hawaii.log;

import android.util.Log;

public final class HWLog {

    private HWLog() { }

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }
}
