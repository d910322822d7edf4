/*
 * Receives raw push messages whose type matches getTargetMsgType.
 */
package com.didi.sdk.business.api.push

import com.didichuxing.foundation.spi.annotation.ServiceProviderInterface

/**
 * 接收指定类型的push原始消息
 */
@ServiceProviderInterface
interface CommonDiPushListener {
    fun getTargetMsgType(): Int

    /**
     * Implementations must handle a null msg.
     */
    fun onReceived(msg: String?)
}
