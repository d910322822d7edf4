/*
 * Stand-in for the device facts SDK's collector (see SafeCollector): the facts are read from the
 * app Context it keeps (init) and the platform; a fact this host cannot tell is "" or 0.
 */
package com.didichuxing.security.safecollector;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class DeviceInfoCollector {

    private static Context appContext;

    private DeviceInfoCollector() { }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** The app Context kept by init; null before. */
    static Context context() {
        return appContext;
    }

    /** Not known to this host. */
    public static String getPcc() {
        return "";
    }

    /** Not known to this host. */
    public static String getRid() {
        return "";
    }

    public static String getPlatform() {
        return "Android";
    }

    /** Not known to this host. */
    public static String getSmi() {
        return "";
    }

    /** The app's version code. */
    public static String getAppVersion() {
        PackageInfo info = packageInfo();
        return info == null ? "" : String.valueOf(info.getLongVersionCode());
    }

    public static String getAppVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** Network availability: "1" with a connected active network, "0" without, "" before init. */
    public static String getNav() {
        if (appContext == null) {
            return "";
        }
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() ? "1" : "0";
    }

    /** The device's total memory in MB. */
    public static int getMi() {
        if (appContext == null) {
            return 0;
        }
        ActivityManager am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memory);
        return (int) (memory.totalMem / (1024 * 1024));
    }

    private static PackageInfo packageInfo() {
        try {
            return appContext == null ? null
                    : appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
