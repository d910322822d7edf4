/*
 * Registers a configuration with HybridSDKInitHelper whose getters hand out lazily created
 * services, so no service is built until a getter is first called.
 */
package com.peltelin.driver.app.third.hybrid

import com.didi.sdk.business.api.WebServiceInitConfig

class HybridInitHelper {

    companion object {
        fun init() {
            // Each call to init passes a new config object, so its services are not shared with
            // those of earlier calls.
            HybridSDKInitHelper.init(object : WebServiceInitConfig {

                // by lazy builds the service once, on first access, and every later call to the
                // getter returns that same instance.
                private val _modeSettings by lazy {
                    BizModeSettingService()
                }

                private val _onlineService by lazy {
                    BizOnlineService()
                }

                override fun getModeSettingService(): BizModeSettingService {
                    return _modeSettings
                }

                override fun getOnlineService(): BizOnlineService {
                    return _onlineService
                }
            })
        }
    }
}
