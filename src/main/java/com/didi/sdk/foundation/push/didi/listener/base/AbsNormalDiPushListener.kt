package com.didi.sdk.foundation.push.didi.listener.base

import com.didi.sdk.foundation.push.PushLogger
import com.didi.sdk.tools.utils.HandlerUtils
import com.didi.sdk.tpush.TPushListener
import com.squareup.wire.Message
import com.squareup.wire.Wire

/**
 * A typed push listener on the push channel (add it with MessageApi.addTPushListener): a message
 * whose type and payload type are this listener's (any payload type when it names none) is parsed
 * into its payload class with Wire and handed to onReceived on the thread getThreadModeEnum names:
 * MAIN the main Looper, BACKGROUND one sequence thread, ASYNC the background executors. A bad
 * payload or a throw of onReceived is logged.
 */
abstract class AbsNormalDiPushListener<T> : DiPushListener<T>, TPushListener {

    override fun getThreadModeEnum(): DiPushListener.ThreadMode = DiPushListener.ThreadMode.MAIN

    override fun onMessage(msgType: Int, payloadType: Int, payload: ByteArray) {
        val expectedPayload = getPayloadTypeEnum()
        if (msgType != getMsgTypeEnum().value || (expectedPayload != null && expectedPayload.value != payloadType)) {
            return
        }
        val wire = Wire()
        val msg = try {
            @Suppress("UNCHECKED_CAST")
            wire.parseFrom(payload, getPayloadMsgTypeClazz() as Class<out Message>) as T
        } catch (e: Exception) {
            PushLogger.error(TAG, "bad ${getPayloadMsgTypeClazz().simpleName}: $e")
            return
        }
        val task = Runnable {
            try {
                onReceived(wire, msg)
            } catch (e: Throwable) {
                PushLogger.error(TAG, "${javaClass.name} failed: $e")
            }
        }
        when (getThreadModeEnum()) {
            DiPushListener.ThreadMode.MAIN -> task.run()
            DiPushListener.ThreadMode.BACKGROUND -> HandlerUtils.sequenceExecutor.execute(task)
            DiPushListener.ThreadMode.ASYNC -> HandlerUtils.backgroundExecutor.execute(task)
        }
    }

    private companion object {
        const val TAG = "AbsNormalDiPushListener -> "
    }
}
