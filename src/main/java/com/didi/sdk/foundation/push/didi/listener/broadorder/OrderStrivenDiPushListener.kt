/*
 * Fixes a listener's types to OspreyOrderStrivedReq payloads: kMsgTypeAppPushMessageReq as message
 * type, kPushMessageTypeOspreyOrderStrivedReq as payload type, and decoding into that class.
 */
package com.didi.sdk.foundation.push.didi.listener.broadorder

import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.OspreyOrderStrivedReq
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener

abstract class OrderStrivenDiPushListener : AbsNormalDiPushListener<OspreyOrderStrivedReq>() {

    /**
     * All three overrides are final, so subclasses cannot change which types this listener
     * reports.
     */
    final override fun getMsgTypeEnum(): MsgType = MsgType.kMsgTypeAppPushMessageReq

    final override fun getPayloadTypeEnum(): PushMessageType = PushMessageType.kPushMessageTypeOspreyOrderStrivedReq

    final override fun getPayloadMsgTypeClazz(): Class<OspreyOrderStrivedReq> = OspreyOrderStrivedReq::class.java

}
