/*
 * Fixes a listener's types to DriverNewOrderComingReq payloads: kMsgTypeAppPushMessageReq as
 * message type, kPushMessageTypeDriverNewOrderComingReq as payload type, and decoding into that
 * class.
 */
package com.didi.sdk.foundation.push.didi.listener.broadorder

import com.didi.sdk.foundation.protobuf.DriverNewOrderComingReq
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener

abstract class BroadOrderDiPushListener : AbsNormalDiPushListener<DriverNewOrderComingReq>() {

    /**
     * All three overrides are final, so subclasses cannot change which types this listener
     * reports.
     */
    final override fun getMsgTypeEnum(): MsgType = MsgType.kMsgTypeAppPushMessageReq

    final override fun getPayloadTypeEnum(): PushMessageType = PushMessageType.kPushMessageTypeDriverNewOrderComingReq

    final override fun getPayloadMsgTypeClazz(): Class<DriverNewOrderComingReq> = DriverNewOrderComingReq::class.java

}
