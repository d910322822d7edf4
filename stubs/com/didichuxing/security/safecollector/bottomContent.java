/*
 * Stand-in: the device facts SDK's collector under its second name; the facts as one
 * "key=value;..." string, from DeviceInfoCollector and the platform.
 */
package com.didichuxing.security.safecollector;

import android.content.Context;
import android.os.Build;

public final class bottomContent {

    private bottomContent() { }

    /** All the facts, the app's read from the given Context. */
    public static String collect(Context context) {
        DeviceInfoCollector.init(context);
        return collectDefault() + ";pkg=" + context.getPackageName()
                + ";av=" + DeviceInfoCollector.getAppVersion()
                + ";avn=" + DeviceInfoCollector.getAppVersionName()
                + ";nav=" + DeviceInfoCollector.getNav()
                + ";mi=" + DeviceInfoCollector.getMi();
    }

    /** The facts that need no Context. */
    public static String collectDefault() {
        return "pt=" + DeviceInfoCollector.getPlatform() + ";m=" + Build.MODEL
                + ";ov=" + Build.VERSION.RELEASE + ";tz=" + SafeCollector.getTimeZone();
    }
}
