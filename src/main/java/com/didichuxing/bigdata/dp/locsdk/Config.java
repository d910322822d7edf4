package com.didichuxing.bigdata.dp.locsdk;

/**
 * The location SDK's settings, read from its switches.
 */
public final class Config {

    public enum LocateMode {
        SAVE_GPS_POWER
    }

    private static volatile String locationServer = "";

    private Config() {
    }

    /** The location server's URL (a host setting of the app). */
    public static String getLocationServer() {
        return locationServer;
    }

    public static void setLocationServer(String url) {
        locationServer = url;
    }

    public static boolean isUseFlp() {
        return Apollo.getInstance().getFlpAbConfig();
    }

    public static LocateMode getDefaultLocateMode() {
        return LocateMode.SAVE_GPS_POWER;
    }

    public static LocateMode getLocateMode() {
        return getDefaultLocateMode();
    }

    /** Whether the SDK's reporting is switched off. */
    public static boolean isDisabled() {
        return Apollo.on("disabled");
    }
}
