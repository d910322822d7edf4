/*
 * Contract for running the invite flow, whose outcome can reach listeners registered here or one
 * passed per call.
 */
package com.didi.sdk.business.core.sfc.api.invite

import com.didi.sdk.business.core.sfc.api.model.InviteParam

interface OrderInviteManager {

    fun registerInviteResultListener(listener: OnInviteResultListener)

    fun unregisterInviteResultListener(listener: OnInviteResultListener)


    /**
     * 处理邀约流程，最终跳转到RTD
     */
    fun inviteAndJumpTravelDetail(param: InviteParam?, listener: OnInviteResultListener? = null)
}
