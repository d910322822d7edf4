package com.didi.sdk.business.api

/**
 * The React Native host's entry: keeps the settings it is registered with.
 */
class DRN private constructor() {

    @Volatile
    var config: DRNConfig? = null
        private set

    fun register(config: DRNConfig) {
        this.config = config
    }

    companion object {
        private val INSTANCE = DRN()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
