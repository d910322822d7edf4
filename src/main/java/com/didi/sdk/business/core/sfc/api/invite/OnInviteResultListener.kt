/*
 * Invite-flow outcome callback; both hooks have empty default bodies, so overriding either is
 * optional.
 */
package com.didi.sdk.business.core.sfc.api.invite

interface OnInviteResultListener {

    /**
     * 邀约流程成功
     */
    fun onInviteFinish() {

    }

    /**
     * 邀约流程失败
     */
    fun onInviteError() {

    }
}
