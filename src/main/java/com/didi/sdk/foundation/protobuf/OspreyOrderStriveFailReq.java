package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * The driver's grab of the order failed (Wire 1.x).
 */
public final class OspreyOrderStriveFailReq extends Message {

    public static final String DEFAULT_OID = "";

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String oid;

    private OspreyOrderStriveFailReq(Builder builder) {
        oid = builder.oid;
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<OspreyOrderStriveFailReq> {
        public String oid;

        public Builder oid(String oid) {
            this.oid = oid;
            return this;
        }

        @Override
        public OspreyOrderStriveFailReq build() {
            return new OspreyOrderStriveFailReq(this);
        }
    }
}
