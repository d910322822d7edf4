package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import java.io.Serializable;

/**
 * One location in the location server's answer, in GCJ-02.
 */
class location_info_t implements Serializable {
    float accuracy;
    float confidence;
    double lat_gcj;
    double lon_gcj;
}
