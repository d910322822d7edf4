/* Stand-in for the map SDK's full-screen helper: the device's maker, as its ROM check uses it. */
package com.didi.map.sdk.fullscreen;

import android.os.Build;
import java.util.Locale;

public final class eyntdtewuiiodrehfnvncrifprlg {

    private eyntdtewuiiodrehfnvncrifprlg() { }

    /** Build.MANUFACTURER in lower case. */
    public static String eyntdtewuiiodrehfnvnqyatxajav() {
        return Build.MANUFACTURER.toLowerCase(Locale.ROOT);
    }
}
