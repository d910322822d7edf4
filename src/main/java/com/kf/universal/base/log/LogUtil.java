package com.kf.universal.base.log;

import com.didi.sdk.logging.LogManager;

/**
 * The universal pay SDK's log, written to the app's log files.
 */
public class LogUtil {

    public static void fi(String tag, String msg) {
        LogManager.getLogger("UniversalPay", tag).info(msg);
    }
}
