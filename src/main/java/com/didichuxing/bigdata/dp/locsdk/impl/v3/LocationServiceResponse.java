package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The location server's answer: {"locations":[{"lat_gcj","lon_gcj","accuracy","confidence"}]}.
 */
class LocationServiceResponse {

    List<location_info_t> locations = new ArrayList<>();

    static LocationServiceResponse fromJson(String json) throws JSONException {
        LocationServiceResponse response = new LocationServiceResponse();
        JSONArray array = new JSONObject(json).optJSONArray("locations");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            location_info_t info = new location_info_t();
            info.lat_gcj = item.getDouble("lat_gcj");
            info.lon_gcj = item.getDouble("lon_gcj");
            info.accuracy = (float) item.optDouble("accuracy", 0);
            info.confidence = (float) item.optDouble("confidence", 0);
            response.locations.add(info);
        }
        return response;
    }
}
