package com.didi.payment.base.log;

import com.didi.sdk.logging.LogManager;

/**
 * The pay SDK's log: a line under its module and tag in the app's log.
 */
public class Logger {

    public static void log(String module, String tag, String msg) {
        LogManager.getLogger(module, tag).info(msg);
    }
}
