package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.location.Location;

import com.didichuxing.bigdata.dp.locsdk.LocationError;
import com.didichuxing.bigdata.dp.locsdk.CellRecord;
import com.didichuxing.bigdata.dp.locsdk.Config;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.LocLog;
import com.didichuxing.bigdata.dp.locsdk.sdkinfo.SdkInfoHolder;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Builds a request from the Wi-Fi, cells and fixes around, and posts it as JSON to the location
 * server (Config.getLocationServer). With no answer the result gets error 301 and the response is
 * null.
 */
class LocationRequester {

    private LocationServiceRequest request = new LocationServiceRequest();

    LocationRequester(Context context) {
        WifiManagerWrapper.getInstance().init(context);
    }

    void prepare() {
        request = new LocationServiceRequest();
        location_user_info_t user = new location_user_info_t();
        user.timestamp = System.currentTimeMillis();
        user.app_id = SdkInfoHolder.getInstance().getAppKey();
        user.app_version = SdkInfoHolder.getInstance().getSdkVersion();
        request.user_info = user;
    }

    void fillWifi() {
        request.wifis = WifiManagerWrapper.getInstance().getWifiInfos(true);
    }

    /** The serving cell, and the others as its neighbours. */
    void fillCell() {
        List<CellRecord> records = CellManager.getInstance().getCellRecords();
        for (int i = 0; i < records.size(); i++) {
            CellRecord record = records.get(i);
            if (i == 0) {
                request.cell.mcc = parse(record.mcc);
                request.cell.mnc_sid = parse(record.mnc);
                request.cell.lac_nid = record.lac;
                request.cell.cellid_bsid = record.type == 6 ? record.nci : record.cid;
                request.cell.rssi = record.dbm;
                request.cell.type = record.type;
            } else {
                neigh_cell_t neighbour = new neigh_cell_t();
                neighbour.lac = record.lac;
                neighbour.cid = record.cid;
                neighbour.rssi = record.dbm;
                request.cell.neighcells.add(neighbour);
            }
        }
    }

    private static long parse(String number) {
        try {
            return Long.parseLong(number);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    LocationServiceRequest buildRequest() {
        boolean wifi = !request.wifis.isEmpty();
        boolean cell = request.cell.cellid_bsid != 0;
        request.valid_flag = (wifi && cell ? ValidFlagEnum.mixed : wifi ? ValidFlagEnum.wifi
                : cell ? ValidFlagEnum.cell : ValidFlagEnum.invalid).ordinal();
        return request;
    }

    /** A fix before this request, in the given coordinate type. */
    void addLocation(Location location, int coordinateType) {
        pre_gps_t fix = new pre_gps_t();
        fix.lon = location.getLongitude();
        fix.lat = location.getLatitude();
        fix.spd = location.getSpeed();
        fix.dir = location.getBearing();
        fix.acy = location.getAccuracy();
        fix.dt = System.currentTimeMillis() - location.getTime();
        request.pre_gps.add(fix);
    }

    void setDidiLocation(DIDILocation location, long timeSec) {
        sys_nlp_t nlp = new sys_nlp_t();
        nlp.lon = location.getLongitude();
        nlp.lat = location.getLatitude();
        nlp.spd = location.getSpeed();
        nlp.dir = location.getBearing();
        nlp.acy = location.getAccuracy();
        nlp.ts = timeSec;
        request.sys_nlp = nlp;
    }

    void setLastLocation(Location location) {
        if (location != null) {
            addLocation(location, 0);
        }
    }

    void setShiftedLocation(Location location, int coordinateType) {
        gps_info_t gps = new gps_info_t();
        gps.lon = location.getLongitude();
        gps.lat = location.getLatitude();
        gps.spd = location.getSpeed();
        gps.dir = location.getBearing();
        gps.acy = location.getAccuracy();
        gps.coordinate = coordinateType;
        gps.ts = location.getTime();
        request.gps = gps;
    }

    /** Gathers the Wi-Fi and cells around. */
    void process() {
        fillWifi();
        fillCell();
    }

    void finish() {
        buildRequest();
    }

    LocationServiceRequest getResult() {
        return request;
    }

    /** Posts the request; the answer, or null with the error in result. */
    LocationServiceResponse request(LocationError result) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(Config.getLocationServer()).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request.toJson().getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new java.io.IOException("HTTP " + connection.getResponseCode());
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            return LocationServiceResponse.fromJson(body.toString("UTF-8"));
        } catch (Exception e) {
            LocLog.error("location request failed: " + e);
            result.setErrorCode(301);
            result.setErrorMessage(String.valueOf(e.getMessage()));
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Posts the request, for the server's statistics. */
    void submit(LocationError result) {
        request(result);
    }
}
