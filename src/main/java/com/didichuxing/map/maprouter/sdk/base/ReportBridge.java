package com.didichuxing.map.maprouter.sdk.base;

/**
 * Where the map router's traffic reports read the page's values: the source a report manager has
 * set, null while none is.
 */
public final class ReportBridge {

    public static volatile ReportInfoSource infoSource;

    private ReportBridge() {
    }
}
