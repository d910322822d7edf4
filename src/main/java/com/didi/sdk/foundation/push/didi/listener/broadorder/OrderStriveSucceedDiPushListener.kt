/*
 * Fixes a listener's types to OspreyOrderStriveSuccReq payloads: kMsgTypeAppPushMessageReq as
 * message type, kPushMessageTypeOspreyOrderStriveSuccReq as payload type, and decoding into that
 * class.
 */
package com.didi.sdk.foundation.push.didi.listener.broadorder

import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.OspreyOrderStriveSuccReq
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener

abstract class OrderStriveSucceedDiPushListener : AbsNormalDiPushListener<OspreyOrderStriveSuccReq>() {

    /**
     * All three overrides are final, so subclasses cannot change which types this listener
     * reports.
     */
    final override fun getMsgTypeEnum(): MsgType = MsgType.kMsgTypeAppPushMessageReq

    final override fun getPayloadTypeEnum(): PushMessageType = PushMessageType.kPushMessageTypeOspreyOrderStriveSuccReq

    final override fun getPayloadMsgTypeClazz(): Class<OspreyOrderStriveSuccReq> = OspreyOrderStriveSuccReq::class.java

}
