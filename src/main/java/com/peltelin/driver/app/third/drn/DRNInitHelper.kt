/*
 * Builds a network configuration and registers it with the DRN singleton for the application.
 */
package com.peltelin.driver.app.third.drn

import android.app.Application
import com.didi.sdk.business.api.CommonParams
import com.didi.sdk.business.api.DRNConfig
import com.didi.sdk.business.api.DRN
import com.didi.sdk.foundation.net.NetClient
import com.peltelin.driver.app.third.net.NetHelper

object DRNInitHelper {
    @JvmStatic
    fun init(app: Application) {
        val drn = DRN.getInstance()
        val configBuilder = DRNConfig.Builder()
        val netConfigBuilder = DRNConfig.Config.Builder()
        netConfigBuilder.netClient(NetClient.create(CommonParams.getInstance().params))
        // Both suppliers are lambdas, so common params are rebuilt by NetHelper each time DRN
        // calls them.
        netConfigBuilder.emptyParams {
            emptyMap()
        }
        netConfigBuilder.commonParams {
            NetHelper.buildParams(true)
        }
        // The inner network config must be built and attached before the outer builder is built
        // with the app and registered.
        configBuilder.config(netConfigBuilder.build())
        drn.register(configBuilder.build(app))
    }
}
