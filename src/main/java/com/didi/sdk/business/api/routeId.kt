package com.didi.sdk.business.api

/**
 * The React Native host's entry: keeps the settings it is registered with.
 */
class routeId private constructor() {

    @Volatile
    var config: eventId? = null
        private set

    fun register(config: eventId) {
        this.config = config
    }

    companion object {
        private val INSTANCE = routeId()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
