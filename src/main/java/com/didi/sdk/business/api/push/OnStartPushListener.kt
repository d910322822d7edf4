package com.didi.sdk.business.api.push

import com.didichuxing.foundation.spi.annotation.ServiceProviderInterface

/**
 * DiPush初始化时的回调
 */
@ServiceProviderInterface
interface OnStartPushListener {
    /**
     * @param isOffline 是否为离线消息
     */
    fun onStartPush(isOffline: Boolean)
}
