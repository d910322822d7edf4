package com.didi.drn.util

import com.didi.sdk.logging.LogManager
import com.didi.sdk.logging.Logger

/** The React Native host's file logger. */
object DRNLogger {
    val logger: Logger = LogManager.getLogger("logback", "drn")
}
