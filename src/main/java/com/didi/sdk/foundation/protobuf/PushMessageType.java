package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.ProtoEnum;

/**
 * The payload types of an app push message (Wire 1.x enum): the broad-order messages.
 */
public enum PushMessageType implements ProtoEnum {
    kPushMessageTypeDriverNewOrderComingReq(1),
    kPushMessageTypeDriverOrderCancelledReq(2),
    kPushMessageTypeOspreyOrderStriveFailReq(3),
    kPushMessageTypeOspreyOrderStriveSuccReq(4),
    kPushMessageTypeOspreyOrderStrivedReq(5);

    private final int value;

    PushMessageType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
