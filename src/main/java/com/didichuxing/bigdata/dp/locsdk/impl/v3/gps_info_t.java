/*
 * Serializable record of seven GPS fields, whose toJson builds a flat JSON object by hand, with
 * one key per field named after that field.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.bigdata.dp.locsdk.JsonUtils;

import java.io.Serializable;

class gps_info_t implements Serializable {
    double lon;
    double lat;
    double spd;
    double dir;
    int coordinate;
    long ts;
    /** gps水平精度 */
    double acy;

    /**
     * Doubles go through JsonUtils.formatDouble with 6 as its digit argument, while ints and longs
     * are appended as is; nothing is escaped, since every value is numeric.
     */
    String toJson() {
        StringBuilder sb = new StringBuilder();
        sb.append("{")
                .append("\"lon\":").append(JsonUtils.formatDouble(lon, 6)).append(",")
                .append("\"lat\":").append(JsonUtils.formatDouble(lat, 6)).append(",")
                .append("\"spd\":").append(JsonUtils.formatDouble(spd, 6)).append(",")
                .append("\"dir\":").append(JsonUtils.formatDouble(dir, 6)).append(",")
                .append("\"coordinate\":").append(coordinate).append(",")
                .append("\"ts\":").append(ts).append(",")
                .append("\"acy\":").append(JsonUtils.formatDouble(acy, 6)).append("}");
        return sb.toString();
    }
}
