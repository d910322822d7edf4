package com.didi.casper.core.base.protocol

import com.didi.sdk.logging.LogManager

/** Casper's file logger. */
object CasperLog {
    private val logger = LogManager.getLogger("logback", "casper")

    fun log(msg: String) = logger.info(msg)

    fun log(error: Throwable) = logger.error("casper", error)
}
