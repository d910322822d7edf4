/*
 * Fixes a listener's types to DriverOrderCancelledReq payloads: kMsgTypeAppPushMessageReq as
 * message type, kPushMessageTypeDriverOrderCancelledReq as payload type, and decoding into that
 * class.
 */
package com.didi.sdk.foundation.push.didi.listener.broadorder

import com.didi.sdk.foundation.protobuf.DriverOrderCancelledReq
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener

abstract class OrderCancelledDiPushListener : AbsNormalDiPushListener<DriverOrderCancelledReq>() {

    /**
     * All three overrides are final, so subclasses cannot change which types this listener
     * reports.
     */
    final override fun getMsgTypeEnum(): MsgType = MsgType.kMsgTypeAppPushMessageReq

    final override fun getPayloadTypeEnum(): PushMessageType = PushMessageType.kPushMessageTypeDriverOrderCancelledReq

    final override fun getPayloadMsgTypeClazz(): Class<DriverOrderCancelledReq> = DriverOrderCancelledReq::class.java

}
