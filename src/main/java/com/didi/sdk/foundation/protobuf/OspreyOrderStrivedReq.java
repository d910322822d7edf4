package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Another driver took the order (Wire 1.x).
 */
public final class OspreyOrderStrivedReq extends Message {

    public static final String DEFAULT_OID = "";

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String oid;

    private OspreyOrderStrivedReq(Builder builder) {
        oid = builder.oid;
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<OspreyOrderStrivedReq> {
        public String oid;

        public Builder oid(String oid) {
            this.oid = oid;
            return this;
        }

        @Override
        public OspreyOrderStrivedReq build() {
            return new OspreyOrderStrivedReq(this);
        }
    }
}
