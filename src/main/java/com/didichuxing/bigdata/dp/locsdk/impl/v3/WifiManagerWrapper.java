package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.didichuxing.bigdata.dp.locsdk.LocDataDef;
import com.didichuxing.bigdata.dp.locsdk.LocLog;
import com.didichuxing.bigdata.dp.locsdk.LocationListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The access points of the last Wi-Fi scan.
 */
public final class WifiManagerWrapper {

    private static final WifiManagerWrapper INSTANCE = new WifiManagerWrapper();

    private volatile Context context;

    private WifiManagerWrapper() {
    }

    public static WifiManagerWrapper getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The scanned access points, strongest first when sortByLevel. */
    List<LocDataDef.LocWifiInfo> getWifiInfos(boolean sortByLevel) {
        List<LocDataDef.LocWifiInfo> infos = new ArrayList<>();
        WifiManager wm = (WifiManager) LocationListener.getSystemService(context, Context.WIFI_SERVICE);
        if (wm == null) {
            return infos;
        }
        try {
            WifiInfo connection = wm.getConnectionInfo();
            String connected = connection == null ? null : connection.getBSSID();
            for (ScanResult result : wm.getScanResults()) {
                LocDataDef.LocWifiInfo info = new LocDataDef.LocWifiInfo();
                info.bssid = result.BSSID;
                info.ssid = result.SSID;
                info.level = result.level;
                info.frequency = result.frequency;
                info.connected = result.BSSID != null && result.BSSID.equals(connected);
                infos.add(info);
            }
        } catch (SecurityException e) {
            LocLog.logException(e);
        }
        if (sortByLevel) {
            infos.sort((a, b) -> Integer.compare(b.level, a.level));
        }
        return infos;
    }
}
