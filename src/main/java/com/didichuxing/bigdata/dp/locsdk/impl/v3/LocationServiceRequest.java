package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.bigdata.dp.locsdk.JsonUtils;
import com.didichuxing.bigdata.dp.locsdk.LocDataDef;

import java.util.ArrayList;
import java.util.List;

/**
 * A request to the location server: the Wi-Fi and cells around, the fixes and who asks.
 */
class LocationServiceRequest {

    int valid_flag = ValidFlagEnum.invalid.ordinal();
    List<LocDataDef.LocWifiInfo> wifis = new ArrayList<>();
    cell_info_t cell = new cell_info_t();
    List<pre_gps_t> pre_gps = new ArrayList<>();
    gps_info_t gps;
    sys_nlp_t sys_nlp;
    location_user_info_t user_info;

    String toJson() {
        StringBuilder sb = new StringBuilder("{\"valid_flag\":").append(valid_flag).append(",\"wifis\":[");
        for (int i = 0; i < wifis.size(); i++) {
            LocDataDef.LocWifiInfo wifi = wifis.get(i);
            sb.append(i == 0 ? "" : ",").append("{\"mac\":").append(JsonUtils.quote(wifi.bssid))
                    .append(",\"ssid\":").append(JsonUtils.quote(wifi.ssid))
                    .append(",\"level\":").append(wifi.level)
                    .append(",\"connected\":").append(wifi.connected).append("}");
        }
        sb.append("],\"cell\":").append(cell.toJson()).append(",\"pre_gps\":[");
        for (int i = 0; i < pre_gps.size(); i++) {
            sb.append(i == 0 ? "" : ",").append(pre_gps.get(i).toJson());
        }
        sb.append("]");
        if (gps != null) {
            sb.append(",\"gps\":").append(gps.toJson());
        }
        if (sys_nlp != null) {
            sb.append(",\"sys_nlp\":").append(sys_nlp.toJson());
        }
        if (user_info != null) {
            sb.append(",\"user_info\":").append(user_info.toJson());
        }
        return sb.append("}").toString();
    }
}
