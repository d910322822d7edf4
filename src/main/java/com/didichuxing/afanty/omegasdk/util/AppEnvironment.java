package com.didichuxing.afanty.omegasdk.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Keeps the app's package name and version name for the feedback SDK.
 */
public class AppEnvironment {

    private static String packageName;
    private static String versionName;

    public static void init(Context context) {
        packageName = context.getPackageName();
        try {
            versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "";
        }
    }
}
