package com.didi.sdk.business.core.locationreport;

import com.didichuxing.apollo.sdk.ApolloSdk;

/**
 * The remote switch of the coordinate-stream order filter; off when absent.
 */
public final class LocationReportApollo {

    private LocationReportApollo() {
    }

    public static boolean isSwitchOn() {
        return ApolloSdk.getToggle("driver_location_report_switch").allow();
    }
}
