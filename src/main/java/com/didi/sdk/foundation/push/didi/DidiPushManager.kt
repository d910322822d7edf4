package com.didi.sdk.foundation.push.didi

import com.didi.sdk.business.api.push.PushConfig
import com.didi.sdk.foundation.push.PushConnector
import com.didi.sdk.foundation.push.PushLogger
import com.didi.sdk.foundation.push.didi.connection.PushConnStateListener
import com.didi.sdk.foundation.push.didi.connection.PushConnThread
import com.didi.sdk.foundation.push.didi.model.PushConnParam
import com.didi.sdk.foundation.push.didi.util.IdleWorker
import com.didi.sdk.tpush.contrl.PushController

/**
 * The driver's push link: started once the main thread is idle, opened on a PushConnThread and
 * kept up or dropped by the return codes the channel reports to PushConnStateListener.
 */
object DidiPushManager {
    private const val TAG = "DidiPushManager -> "

    @Volatile
    private var config: PushConfig? = null

    @Volatile
    private var connected = false

    private var idleWorker: IdleWorker? = null

    /** Opens the link when the main thread is next idle (or after 5 s). */
    @JvmStatic
    fun start(config: PushConfig) {
        this.config = config
        PushController.getInstance().setConnectionRspListener(PushConnStateListener(config.app))
        idleWorker?.stop()
        idleWorker = IdleWorker(object : IdleWorker.Task {
            override fun execute() {
                PushConnector.connect(object : PushConnStateListener.Callback {
                    override fun onSuccess() {
                        startConnThread()
                    }

                    override fun onFail(errorCode: Int) {
                        PushLogger.w(TAG, "no push link, error $errorCode")
                    }
                })
            }
        }).also { it.start() }
    }

    /** The "host:port" of the push server; empty before start and after the push state is cleared. */
    @JvmStatic
    fun getPushHost(): String = config?.pushHost.orEmpty()

    @JvmStatic
    fun isConnected(): Boolean = connected

    @JvmStatic
    fun onConnected() {
        connected = true
        PushLogger.i(TAG, "push link up")
    }

    /** Closes the link. */
    @JvmStatic
    fun disconnect() {
        connected = false
        PushController.getInstance().stop()
    }

    /** Closes the link and drops what it was opened with, so it stays down until the next start. */
    @JvmStatic
    fun clearPushState() {
        disconnect()
        config = null
    }

    /** Closes the link and opens a new one. */
    @JvmStatic
    fun pushReconnect() {
        disconnect()
        startConnThread()
    }

    private fun startConnThread() {
        val config = config ?: return
        PushConnThread(config.app, PushConnParam.from(config.app, config.pushHost)).start()
    }
}
