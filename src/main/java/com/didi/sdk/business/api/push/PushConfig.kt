/*
 * Holds the push setup: the application, push host, kick-off error handling flag and an optional
 * callback. Build one through Builder, or through the companion build with a block that sets
 * Builder fields before build runs.
 */
package com.didi.sdk.business.api.push

import android.app.Application

class PushConfig(
    val app: Application,
    val pushHost: String,
    val needHandleKickOffError: Boolean,
    val callback: Callback?,
) {

    class Builder {
        /**
         * Calling build before app is set throws UninitializedPropertyAccessException.
         */
        private lateinit var app: Application

        fun app(app: Application) = apply { this.app = app }

        private var pushHost: String = ""

        fun pushHost(pushHost: String) = apply { this.pushHost = pushHost }

        private var needHandleKickOffError: Boolean = false

        /**
         * 是否需要处理push 被kick的错误情况
         */
        fun needHandleKickOffError(needHandleKickOffError: Boolean) =
            apply { this.needHandleKickOffError = needHandleKickOffError }

        /**
         * Stays null unless callback is called, so the built config then carries no callback.
         */
        private var callback: Callback? = null

        fun callback(callback: Callback) = apply { this.callback = callback }

        fun build(): PushConfig = PushConfig(app = app,
            pushHost = pushHost,
            needHandleKickOffError = needHandleKickOffError,
            callback = callback
        )
    }

    companion object {
        /**
         * Creates a fresh Builder, applies block to it, then builds, so a block that never sets
         * app makes this throw.
         */
        inline fun build(block: Builder.() -> Unit): PushConfig = Builder().apply(block).build()
    }

    interface Callback {
        fun getNotificationConfigProvider(): NotificationConfigProvider?
        fun getExtraPushUploadParams(): Map<String, Any?>?
    }

    interface NotificationConfigProvider {
        fun getPushConnectingTitle(): String
        fun getPushConnectedTitle(): String
        fun getPushDisconnectedTitle(): String
    }

}
