/*
 * Holds a past GPS fix and renders it only as JSON. lon and lat are passed to
 * JsonUtils.formatDouble at precision 6, and spd, dir and acy at precision 2. dt is written as a
 * raw long.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.bigdata.dp.locsdk.JsonUtils;

import java.io.Serializable;

class pre_gps_t implements Serializable{
    double lon;
    double lat;
    double spd;
    double dir;
    long dt;
    double acy;

    String toJson() {
        String json = "{" +
                "\"lon\":" + JsonUtils.formatDouble(lon, 6) +
                ",\"lat\":" + JsonUtils.formatDouble(lat, 6) +
                ",\"spd\":" + JsonUtils.formatDouble(spd, 2) +
                ",\"dir\":" + JsonUtils.formatDouble(dir, 2) +
                ",\"dt\":" + dt +
                ",\"acy\":" + JsonUtils.formatDouble(acy, 2) +
                "}";
        return json;
    }
}
