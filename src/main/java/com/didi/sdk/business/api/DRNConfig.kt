package com.didi.sdk.business.api

import android.app.Application
import com.didi.sdk.foundation.net.NetClient

/**
 * The React Native host's settings: the Application and its network config (the client, and
 * suppliers of the empty and the common params, called at each request).
 */
class DRNConfig private constructor(val app: Application, val config: Config) {

    class Builder {
        private var config: Config? = null

        fun config(config: Config) = apply { this.config = config }

        fun build(app: Application) = DRNConfig(app, config ?: Config.Builder().build())
    }

    class Config private constructor(
        val netClient: NetClient,
        val emptyParams: () -> Map<String, Any?>,
        val commonParams: () -> Map<String, Any?>,
    ) {
        class Builder {
            private var netClient = NetClient.getInstance()
            private var emptyParams: () -> Map<String, Any?> = { emptyMap() }
            private var commonParams: () -> Map<String, Any?> = { emptyMap() }

            fun netClient(netClient: NetClient) = apply { this.netClient = netClient }

            fun emptyParams(supplier: () -> Map<String, Any?>) = apply { emptyParams = supplier }

            fun commonParams(supplier: () -> Map<String, Any?>) = apply { commonParams = supplier }

            fun build() = Config(netClient, emptyParams, commonParams)
        }
    }
}
