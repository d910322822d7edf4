/*
 * Holds user and app identity fields with a timestamp, and converts them to a hand-built JSON
 * object, back from one, or to a binary record. toJson writes all six fields. fromJson and toBytes
 * handle only timestamp, app_id, user_id and uid, so modellevel and app_version survive neither a
 * JSON round trip nor the byte form.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.bigdata.dp.locsdk.JsonUtils;
import com.didichuxing.bigdata.dp.locsdk.LocDataDef;
import com.didichuxing.bigdata.dp.locsdk.LocLog;

import java.io.Serializable;
import java.nio.ByteBuffer;

class location_user_info_t implements Serializable {
    long timestamp;
    String app_id;
    String user_id;
    String uid;
    String modellevel;
    String app_version;

    String toJson() {
        String json = "{" +
                "\"timestamp\":" + timestamp +
                ",\"app_id\":" + JsonUtils.quote(app_id) +
                ",\"user_id\":" + JsonUtils.quote(user_id) +
                ",\"uid\":" + JsonUtils.quote(uid) +
                ",\"modellevel\":" + JsonUtils.quote(modellevel) +
                ",\"app_version\":" + JsonUtils.quote(app_version) +
                "}";
        return json;
    }

    /**
     * Any exception, such as a timestamp value that Long.parseLong rejects, is logged, and null is
     * returned instead of a partly filled object.
     */
    static location_user_info_t fromJson(String json) {
        try {
            location_user_info_t user_info = new location_user_info_t();
            user_info.timestamp = Long.parseLong(JsonUtils.extractValue(json, "\"timestamp\""));
            user_info.app_id = JsonUtils.extractString(json, "\"app_id\"");
            user_info.user_id = JsonUtils.extractString(json, "\"user_id\"");
            user_info.uid = JsonUtils.extractString(json, "\"uid\"");
            return user_info;
        } catch (Exception e) {
            LocLog.logException(e);
            return null;
        }
    }

    byte[] toBytes() {
        ByteBuffer b = ByteBuffer.allocate(byteSize());
        b.putLong(timestamp);
        LocDataDef.putString(app_id, b);
        LocDataDef.putString(user_id, b);
        LocDataDef.putString(uid, b);
        return b.array();
    }

    /**
     * The 10 covers the 8-byte timestamp plus 2, and each later string adds 2 before its
     * stringSize. The total is cast to short, so it must stay below 32768 to remain positive.
     */
    short byteSize() {
        return (short) (0
                + 10
                + LocDataDef.stringSize(app_id)
                + 2 + LocDataDef.stringSize(user_id)
                + 2 + LocDataDef.stringSize(uid)
        );
    }
}
