package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.ProtoEnum;

/**
 * The push link's message types (Wire 1.x enum): an app push message, whose payload type is a
 * PushMessageType, and a DMC message, whose payload is a UnifyReq.
 */
public enum MsgType implements ProtoEnum {
    kMsgTypeAppPushMessageReq(1),
    kMsgTypeDmcMessageReq(2);

    private final int value;

    MsgType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
