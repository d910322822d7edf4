package com.didi.sdk.foundation.location;

import com.didi.sdk.logging.LogManager;
import com.didi.sdk.logging.Logger;

/**
 * The log of the foundation's location, under the tag "location".
 */
final class LocationLogger {

    private static final Logger LOGGER = LogManager.getLogger("logback", "location");

    private LocationLogger() {
    }

    static void log(String message) {
        LOGGER.info(message);
    }
}
