package com.didichuxing.bigdata.dp.locsdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import com.didichuxing.bigdata.dp.locsdk.impl.v3.NrCellLocation;

/**
 * The location SDK's helpers on the device: services, clocks, permissions, cells and fixes.
 */
public final class LocationListener {

    private LocationListener() {
    }

    /** The system service, or null when it cannot be had. */
    public static Object getSystemService(Context context, String name) {
        try {
            return context == null ? null : context.getSystemService(name);
        } catch (Exception e) {
            LocLog.logException(e);
            return null;
        }
    }

    public static long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static int sdkInt() {
        return Build.VERSION.SDK_INT;
    }

    /** 1 GSM, 2 CDMA, 4 LTE, 6 NR, 0 unknown. */
    public static int getCellType(CellLocation location, Context context) {
        if (location instanceof GsmCellLocation) {
            return 1;
        } else if (location instanceof CdmaCellLocation) {
            return 2;
        } else if (location instanceof LteCellLocation) {
            return 4;
        } else if (location instanceof NrCellLocation) {
            return 6;
        }
        return 0;
    }

    /** {mcc, mnc} of the network operator; "" for what is unknown. */
    public static String[] getMccMnc(Context context) {
        String[] mccMnc = {"", ""};
        TelephonyManager tm = (TelephonyManager) getSystemService(context, Context.TELEPHONY_SERVICE);
        String operator = tm == null ? null : tm.getNetworkOperator();
        if (operator != null && operator.length() > 3) {
            mccMnc[0] = operator.substring(0, 3);
            mccMnc[1] = operator.substring(3);
        }
        return mccMnc;
    }

    /** GSM signal strength in ASU to dBm. */
    public static int toDbm(int asu) {
        return -113 + 2 * asu;
    }

    public static boolean isLocationDisabled(Context context) {
        LocationManager lm = (LocationManager) getSystemService(context, Context.LOCATION_SERVICE);
        return lm == null || Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !lm.isLocationEnabled();
    }

    public static boolean isAirplaneMode(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    public static boolean hasPermission(Context context) {
        return context != null
                && (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }

    public static boolean isPermissionDenied(Context context) {
        return !hasPermission(context);
    }

    public static boolean isWifiTraceAllowed(Context context) {
        return Apollo.getInstance().isAllowTraceAp() && hasPermission(context);
    }

    /** A fix with a position on the globe other than (0, 0). */
    public static boolean isValidLocation(DIDILocation location) {
        return location != null
                && Math.abs(location.getLatitude()) <= 90 && Math.abs(location.getLongitude()) <= 180
                && !(location.getLatitude() == 0 && location.getLongitude() == 0);
    }
}
