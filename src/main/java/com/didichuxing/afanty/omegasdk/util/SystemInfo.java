/*
 * Lazily fetches device and app values from DeviceInfoCollector and keeps each one in a static
 * field for later calls. The string getters treat null or empty as "not yet fetched". getMi treats
 * 0 the same way.
 */
package com.didichuxing.afanty.omegasdk.util;

import android.text.TextUtils;

import com.didichuxing.security.safecollector.DeviceInfoCollector;

public class SystemInfo {

    public static String getPlatform() {
        if (TextUtils.isEmpty(cachedPlatform)) {
            cachedPlatform = DeviceInfoCollector.getPlatform();
        }

        return cachedPlatform;
    }

    public static String getSmi() {
        if (TextUtils.isEmpty(cachedSmi)) {
            cachedSmi = DeviceInfoCollector.getSmi();
        }

        return cachedSmi;
    }

    public static int getMi() {
        // Zero marks the value as unfetched, so a collector that really returns 0 is queried again
        // on every call.
        if (cachedMi == 0) {
            cachedMi = DeviceInfoCollector.getMi();
        }

        return cachedMi;
    }

    public static String getAppVersion() {
        if (TextUtils.isEmpty(cachedAppVersion)) {
            cachedAppVersion = DeviceInfoCollector.getAppVersion();
        }

        return cachedAppVersion;
    }

    public static String getAppVersionName() {
        if (TextUtils.isEmpty(cachedAppVersionName)) {
            cachedAppVersionName = DeviceInfoCollector.getAppVersionName();
        }

        return cachedAppVersionName;
    }

    public static String getNav() {
        if (TextUtils.isEmpty(cachedNav)) {
            cachedNav = DeviceInfoCollector.getNav();
        }

        return cachedNav;
    }

    private static String cachedPlatform;
    private static String cachedSmi;
    private static int cachedMi;
    private static String cachedAppVersion;
    private static String cachedAppVersionName;
    private static String cachedNav;
}
