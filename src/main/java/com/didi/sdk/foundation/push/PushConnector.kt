package com.didi.sdk.foundation.push

import com.didi.sdk.foundation.push.didi.DidiPushManager
import com.didi.sdk.foundation.push.didi.connection.PushConnStateListener
import com.didi.unifylogin.api.LoginManager

/**
 * Tells whether a push link can be opened: the driver is signed in (uid and token) and the push
 * host is set.
 */
object PushConnector {
    const val ERROR_NOT_SIGNED_IN = 1
    const val ERROR_NO_PUSH_HOST = 2

    @JvmStatic
    fun connect(callback: PushConnStateListener.Callback) {
        val login = LoginManager.getInstance()
        when {
            login.uid.isNullOrEmpty() || login.token.isNullOrEmpty() -> callback.onFail(ERROR_NOT_SIGNED_IN)
            DidiPushManager.getPushHost().isEmpty() -> callback.onFail(ERROR_NO_PUSH_HOST)
            else -> callback.onSuccess()
        }
    }
}
