/*
 * Receives DMC messages carrying a T payload for any of several message types.
 */
package com.didi.sdk.business.api.push

import com.didi.sdk.business.api.push.model.DmcMsg
import com.didichuxing.foundation.spi.annotation.ServiceProviderInterface

/**
 * 接收指定类型的DMC消息
 */
@ServiceProviderInterface
interface DmcDiPushListener<T> {
    fun getTargetMsgTypes(): IntArray
    fun onReceived(dmcMsg: DmcMsg<T>)
}
