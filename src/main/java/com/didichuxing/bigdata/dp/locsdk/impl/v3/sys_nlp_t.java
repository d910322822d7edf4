/*
 * Holds a location fix and renders it only as JSON. Unlike pre_gps_t, every double goes through
 * JsonUtils.formatDouble at precision 6, and the time key is ts instead of dt.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.bigdata.dp.locsdk.JsonUtils;

import java.io.Serializable;

class sys_nlp_t implements Serializable{
    double lon;
    double lat;
    double spd;
    double dir;
    long ts;
    double acy;

    String toJson() {
        String json = "{" +
                "\"lon\":" + JsonUtils.formatDouble(lon, 6) +
                ",\"lat\":" + JsonUtils.formatDouble(lat, 6) +
                ",\"spd\":" + JsonUtils.formatDouble(spd, 6) +
                ",\"dir\":" + JsonUtils.formatDouble(dir, 6) +
                ",\"ts\":" + ts +
                ",\"acy\":" + JsonUtils.formatDouble(acy, 6) +
                "}";
        return json;
    }
}
