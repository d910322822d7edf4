package com.peltelin.driver.app.third.hybrid

import com.didi.sdk.business.api.WebServiceInitConfig

/** The hybrid (web) SDK's start: keeps the services the app hands it. */
object HybridSDKInitHelper {

    @Volatile
    @JvmStatic
    var config: WebServiceInitConfig? = null
        private set

    @JvmStatic
    fun init(config: WebServiceInitConfig) {
        this.config = config
    }
}
