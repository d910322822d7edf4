package com.peltelin.driver.app.third.drn

import android.app.Application
import com.didi.sdk.business.api.CommonParams
import com.didi.sdk.business.api.eventId
import com.didi.sdk.business.api.routeId
import com.didi.sdk.foundation.net.NetClient
import com.peltelin.driver.app.third.net.NetHelper

object DRNInitHelper {
    @JvmStatic
    fun init(app: Application) {
        val drn = routeId.getInstance()
        val configBuilder = eventId.Builder()
        val netConfigBuilder = eventId.Config.Builder()
        netConfigBuilder.netClient(NetClient.create(CommonParams.getInstance().params))
        netConfigBuilder.emptyParams {
            emptyMap()
        }
        // As a lambda, NetHelper.buildParams(true) runs only when invoked, not here during init.
        netConfigBuilder.commonParams {
            NetHelper.buildParams(true)
        }
        configBuilder.config(netConfigBuilder.build())
        // Built after config() is set, so the registered configuration includes the net settings.
        drn.register(configBuilder.build(app))
    }
}
