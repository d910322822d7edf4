/*
 * Stand-in for the device facts SDK (not served by any registry): each fact is read from the
 * Android Context or the platform, nothing fixed.
 */
package com.didichuxing.security.safecollector;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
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

    /** The app's package and version name, e.g. "com.example.driver/1.0". */
    public static String getAppInfo(Context context) {
        try {
            return context.getPackageName() + "/"
                    + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return context.getPackageName();
        }
    }

    /** The device's Android id. */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getOsVersion(Context context) {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceModel(Context context) {
        return Build.MODEL;
    }

    /** The channel the manifest's meta-data "CHANNEL" names, or "" when it names none. */
    public static String getChannel(Context context) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData == null ? "" : metaData.getString("CHANNEL", "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
