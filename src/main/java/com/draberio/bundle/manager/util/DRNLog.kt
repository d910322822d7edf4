package com.draberio.bundle.manager.util

import com.didi.sdk.logging.LogManager

/** The bundle manager's file logger. */
object DRNLog {
    private val logger = LogManager.getLogger("logback", "drn_bundle")

    fun w(msg: String) = logger.warn(msg)

    fun d(msg: String) = logger.debug(msg)
}
