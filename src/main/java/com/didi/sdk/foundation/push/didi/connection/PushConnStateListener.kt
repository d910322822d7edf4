/*
 * Reacts to the push engine's connection result codes. Code 0 sets isConnected and notifies
 * DidiPushManager. Kick-off codes clear push state and broadcast a logout. Reconnect codes call
 * PushConnector.connect, which then either reconnects push or falls back to the kick-off path. The
 * listed failure codes clear isConnected and disconnect, and codes that are not listed are
 * ignored.
 */
package com.didi.sdk.foundation.push.didi.connection

import android.content.Context
import androidx.core.os.bundleOf
import com.didi.sdk.foundation.net.R
import com.didi.sdk.foundation.push.PushConnector
import com.didi.sdk.foundation.push.PushLogger
import com.didi.sdk.foundation.push.didi.DidiPushManager
import com.didi.sdk.tpush.IConnectionRspListener

class PushConnStateListener(val context: Context) : IConnectionRspListener {

    @Volatile
    private var isConnected = false

    /**
     * Each code is logged at info and debug level before dispatch. For example, retCode -21 takes
     * the reconnect branch, and if that connect reports onFail the user is logged out.
     */
    override fun onPushConnRspCode(retCode: Int) {
        PushLogger.i(TAG, " KickOff-PushEngine ret:$retCode")
        PushLogger.d(TAG, " KickOff-PushEngine ret:$retCode")
        when (retCode) {
            0 -> {
                // 链路连接成功
                isConnected = true
                DidiPushManager.onConnected()
            }
            110, -17 -> {
                // 被踢下线或 token 失效，退出登录
                doKickoff(context)
            }
            130, -21 -> {
                // 重新连接，成功后重连 push，失败则退出登录
                PushConnector.connect(object : Callback {
                    override fun onSuccess() {
                        DidiPushManager.pushReconnect()
                    }

                    override fun onFail(errorCode: Int) {
                        doKickoff(context)
                    }
                })
            }
            -20, -19, -18, -11, -10, -9, 100, 120, 140, 150, 160, 170 -> {
                // 连接断开，其他错误，重连。
                isConnected = false
                DidiPushManager.disconnect()
            }
            else -> {
            }
        }
    }

    /**
     * Resets isConnected and push state before sending a logout broadcast whose bundle carries the
     * expired-ticket text and logout_scene 3.
     */
    private fun doKickoff(context: Context) {
        PushLogger.w(TAG, "logout. KickOff-pusher token expired, current Application is running foreground ? ${PushLogger.isForeground()}, current process is main process ? ${PushLogger.isMainProcess()}")
        isConnected = false
        DidiPushManager.clearPushState()
        PushLogger.sendBroadcast(bundleOf(
            "login_out_text" to context.resources.getString(R.string.driver_sdk_ticket_expired),
            "logout_scene" to 3))
    }

    interface Callback {
        fun onFail(errorCode: Int)

        fun onSuccess()
    }

    companion object {
        const val TAG = "PushConnStateListener -> "
    }

}
