package com.didi.sdk.business.core.locationreport;

import com.didi.sdk.logging.LogManager;
import com.didi.sdk.logging.Logger;

/**
 * The log of the billing track points, under the tag "locationreport".
 */
public final class LocationReportLogger {

    private static final Logger LOGGER = LogManager.getLogger("logback", "locationreport");

    private LocationReportLogger() {
    }

    public static void log(String tag, String message) {
        LOGGER.info(tag + message);
    }

    public static void log(String tag, String message, Throwable error) {
        LOGGER.error(tag + message, error);
    }
}
