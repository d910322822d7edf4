package com.didi.sdk.business.api

import com.didichuxing.apollo.sdk.ApolloSdk
import com.didichuxing.apollo.sdk.IToggle
import com.didichuxing.apollo.sdk.observer.ApolloStateObserver

/**
 * The business parts' view of the remote toggles.
 */
class ApolloServiceProvider private constructor() {

    operator fun get(name: String): IToggle = ApolloSdk.getToggle(name)

    /** The toggle now; [onChanged] gets it again each time the toggle table changes. */
    fun get(name: String, onChanged: (IToggle) -> Unit): IToggle {
        ApolloSdk.addObserver(ApolloStateObserver { onChanged(ApolloSdk.getToggle(name)) })
        return get(name)
    }

    companion object {
        private val INSTANCE = ApolloServiceProvider()

        @JvmStatic
        fun getInstance(): ApolloServiceProvider = INSTANCE
    }
}
