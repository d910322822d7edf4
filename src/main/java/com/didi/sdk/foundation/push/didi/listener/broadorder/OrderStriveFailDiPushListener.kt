/*
 * Fixes a listener's types to OspreyOrderStriveFailReq payloads: kMsgTypeAppPushMessageReq as
 * message type, kPushMessageTypeOspreyOrderStriveFailReq as payload type, and decoding into that
 * class.
 */
package com.didi.sdk.foundation.push.didi.listener.broadorder

import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.OspreyOrderStriveFailReq
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener

abstract class OrderStriveFailDiPushListener : AbsNormalDiPushListener<OspreyOrderStriveFailReq>() {

    /**
     * All three overrides are final, so subclasses cannot change which types this listener
     * reports.
     */
    final override fun getMsgTypeEnum(): MsgType = MsgType.kMsgTypeAppPushMessageReq

    final override fun getPayloadTypeEnum(): PushMessageType = PushMessageType.kPushMessageTypeOspreyOrderStriveFailReq

    final override fun getPayloadMsgTypeClazz(): Class<OspreyOrderStriveFailReq> = OspreyOrderStriveFailReq::class.java

}
