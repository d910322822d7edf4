package com.didichuxing.bigdata.dp.locsdk;

import com.didichuxing.apollo.sdk.ApolloSdk;
import com.didichuxing.apollo.sdk.Experiment;

/**
 * The location SDK's remote switches: toggle "locsdk_<name>", off (and 0) when absent.
 */
public final class Apollo {

    private static final Apollo INSTANCE = new Apollo();
    private static final String CELL_REQUEST = "request_cell_on_android_q";

    private Apollo() {
    }

    public static Apollo getInstance() {
        return INSTANCE;
    }

    static boolean on(String name) {
        return ApolloSdk.getToggle("locsdk_" + name).allow();
    }

    private static <T> T param(String name, String key, T defaultValue) {
        Experiment experiment = ApolloSdk.getToggle("locsdk_" + name).getExperiment();
        return on(name) ? experiment.getParam(key, defaultValue) : defaultValue;
    }

    public boolean isAllCellInfoEnabled() {
        return on("all_cell_info");
    }

    public boolean isNewSignalApi() {
        return on("new_signal_api");
    }

    /** The share of fixes the NLP statistics report, in percent. */
    public int getPercent() {
        return param("nlp_stat", "percent", 0);
    }

    public boolean isBluetoothTransferEnabled() {
        return on("bluetooth_transfer");
    }

    public boolean isBluetoothTransferAtUserOffEnabled() {
        return on("bluetooth_transfer_at_user_off");
    }

    public boolean isBluetoothEnabled() {
        return on("bluetooth");
    }

    /** Whether fixes come from the fused engine. */
    public boolean getFlpAbConfig() {
        return on("use_flp");
    }

    public boolean getOldCoordinatorConfig() {
        return on("old_coordinator");
    }

    public boolean isAllowTraceAp() {
        return on("allow_trace_ap");
    }

    public boolean isWifiTraceEnabled() {
        return on("wifi_trace");
    }

    public static boolean isCellInfoRequestEnabled() {
        return on(CELL_REQUEST);
    }

    public static int getCellInfoTimeoutMs() {
        return param(CELL_REQUEST, "timeout", 0);
    }

    public static boolean isCustomExecutorEnabled() {
        return param(CELL_REQUEST, "catch_exception", Boolean.FALSE);
    }
}
