/*
 * Declares what a push listener reports: the message type, the optional payload type and the class
 * its payload decodes into, the thread to deliver on, and a callback that receives the decoded
 * payload with a Wire instance.
 */
package com.didi.sdk.foundation.push.didi.listener.base

import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.squareup.wire.Wire

/**
 * 推送监听器
 */
interface DiPushListener<PayloadMsgType> {
    /**
     * 推送消息类型
     */
    fun getMsgTypeEnum(): MsgType

    /**
     * 载荷消息类型
     */
    fun getPayloadTypeEnum(): PushMessageType?

    /**
     * 载荷消息类
     */
    fun getPayloadMsgTypeClazz(): Class<PayloadMsgType>

    /**
     * 指定消息响应线程
     */
    fun getThreadModeEnum(): ThreadMode

    /**
     * 消息到达时调用
     */
    @Throws(Throwable::class)
    fun onReceived(wire: Wire, msg: PayloadMsgType)


    /**
     * Values returned by getThreadModeEnum; a listener can choose only among these three.
     */
    enum class ThreadMode {
        MAIN,
        BACKGROUND,
        ASYNC
    }
}
