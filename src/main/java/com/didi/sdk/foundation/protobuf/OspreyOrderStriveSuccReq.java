package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * The driver won the order, with the text to speak (Wire 1.x).
 */
public final class OspreyOrderStriveSuccReq extends Message {

    public static final String DEFAULT_OID = "";
    public static final String DEFAULT_TTS = "";

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String oid;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String tts;

    private OspreyOrderStriveSuccReq(Builder builder) {
        oid = builder.oid;
        tts = builder.tts;
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<OspreyOrderStriveSuccReq> {
        public String oid;
        public String tts;

        public Builder oid(String oid) {
            this.oid = oid;
            return this;
        }

        public Builder tts(String tts) {
            this.tts = tts;
            return this;
        }

        @Override
        public OspreyOrderStriveSuccReq build() {
            return new OspreyOrderStriveSuccReq(this);
        }
    }
}
