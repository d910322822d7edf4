/*
 * Stand-in for the map SDK's extra data of a billing track point, which no registry serves: a Wire
 * 1.x message with what a fix tells beyond its position (see track.ExtraPointFactory).
 */
package com.didi.mapbizinterface.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MapTrackExtraPointData extends Message {

    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer satellite_num;

    @ProtoField(tag = 2, type = Message.Datatype.FLOAT)
    public final Float signal_level;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String provider;

    @ProtoField(tag = 4, type = Message.Datatype.INT64)
    public final Long local_time;

    private MapTrackExtraPointData(Builder builder) {
        satellite_num = builder.satellite_num;
        signal_level = builder.signal_level;
        provider = builder.provider;
        local_time = builder.local_time;
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<MapTrackExtraPointData> {

        public Integer satellite_num;
        public Float signal_level;
        public String provider;
        public Long local_time;

        public Builder satellite_num(Integer value) {
            satellite_num = value;
            return this;
        }

        public Builder signal_level(Float value) {
            signal_level = value;
            return this;
        }

        public Builder provider(String value) {
            provider = value;
            return this;
        }

        public Builder local_time(Long value) {
            local_time = value;
            return this;
        }

        @Override
        public MapTrackExtraPointData build() {
            return new MapTrackExtraPointData(this);
        }
    }
}
