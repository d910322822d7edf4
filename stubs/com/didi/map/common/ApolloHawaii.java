/*
 * Stand-in for the map engine SDK's remote settings (not served by any registry), read from the
 * toggle table (see ApolloSdk): the toggle "hawaii_test_url" switches the engine's servers to a
 * test host, its param "ip" names that host. Off, and "", when the table does not hold it.
 */
package com.didi.map.common;

import com.didichuxing.apollo.sdk.ApolloSdk;

public final class ApolloHawaii {

    private static final String TEST_URL_TOGGLE = "hawaii_test_url";

    private ApolloHawaii() { }

    public static boolean isUseTestUrl() {
        return ApolloSdk.getToggle(TEST_URL_TOGGLE).allow();
    }

    /** The test host ("http://host:port"); "" for the engine's own test host. */
    public static String getTestUrlIP() {
        return ApolloSdk.getToggle(TEST_URL_TOGGLE).getExperiment().getParam("ip", "");
    }
}
