package com.didi.sdk.business.core.locationreport;

/**
 * The track points' log under a second name: hands on to LocationReportLogger.
 */
public final class ReportLogger {

    private ReportLogger() {
    }

    public static void log(String tag, String message) {
        LocationReportLogger.log(tag, message);
    }
}
