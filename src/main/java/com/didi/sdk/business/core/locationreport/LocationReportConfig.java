package com.didi.sdk.business.core.locationreport;

/**
 * Settings of the billing track points.
 */
public final class LocationReportConfig {

    private LocationReportConfig() {
    }

    /** The most pending points loaded at once. */
    public static int getQueryLimit() {
        return 100;
    }
}
