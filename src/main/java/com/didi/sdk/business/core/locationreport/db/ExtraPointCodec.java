/*
 * Serializes MapTrackExtraPointData to protobuf bytes and parses it back with Wire. A null object
 * becomes an empty array, and a null or empty array parses back to null, so the two methods
 * round-trip the null case.
 */
package com.didi.sdk.business.core.locationreport.db;

import com.didi.mapbizinterface.protobuf.MapTrackExtraPointData;
import com.squareup.wire.Wire;

/**
 * 计费点 extra point 数据的序列化反序列化工具类
 * 该类把com.didi.mapbizinterface.protobuf.MapTrackExtraPointData 序列化成字节码
 * 从字节码反序列化成对象
 * 提供序列化方法和反序列方法
 */
public final class ExtraPointCodec {
    private ExtraPointCodec() {
        // Empty
    }

    public static byte[] toBytes(final MapTrackExtraPointData extraPoint) {
        if (extraPoint == null) {
            return new byte[0];
        }

        return extraPoint.toByteArray();
    }

    public static MapTrackExtraPointData fromBytes(final byte[] bytes) {
        if ((null == bytes) || (0 == bytes.length)) {
            return null;
        }

        final Wire wire = new Wire();
        MapTrackExtraPointData mapTrackExtraPointData = null;

        // Any parse failure is swallowed, so callers get null both for empty input and for
        // malformed bytes.
        try {
            mapTrackExtraPointData = wire.parseFrom(bytes, MapTrackExtraPointData.class);
        } catch (Exception e) {
            // Empty
        }

        return mapTrackExtraPointData;
    }
}
