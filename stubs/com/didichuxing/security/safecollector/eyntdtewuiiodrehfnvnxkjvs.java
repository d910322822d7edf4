/* Stand-in: the device facts under the name some callers use; hands on to SafeCollector. */
package com.didichuxing.security.safecollector;

import android.content.Context;

public final class eyntdtewuiiodrehfnvnxkjvs {

    private eyntdtewuiiodrehfnvnxkjvs() { }

    /** SafeCollector.getPackageName. */
    public static String eyntdtewuiiodrehfnvncrifprlg(Context context) {
        return SafeCollector.getPackageName(context);
    }
}
