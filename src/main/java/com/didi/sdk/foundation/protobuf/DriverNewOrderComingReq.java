package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * A new order for the driver: its id and the order itself as JSON (Wire 1.x).
 */
public final class DriverNewOrderComingReq extends Message {

    public static final String DEFAULT_OID = "";
    public static final String DEFAULT_ORDER = "";

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String oid;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String order;

    private DriverNewOrderComingReq(Builder builder) {
        oid = builder.oid;
        order = builder.order;
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<DriverNewOrderComingReq> {
        public String oid;
        public String order;

        public Builder oid(String oid) {
            this.oid = oid;
            return this;
        }

        public Builder order(String order) {
            this.order = order;
            return this;
        }

        @Override
        public DriverNewOrderComingReq build() {
            return new DriverNewOrderComingReq(this);
        }
    }
}
