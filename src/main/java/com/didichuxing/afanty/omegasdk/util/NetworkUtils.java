/*
 * Returns network-related device values and checks connectivity. The two identifiers are fetched
 * lazily from DeviceInfoCollector and kept in static fields.
 */
package com.didichuxing.afanty.omegasdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.didichuxing.security.safecollector.DeviceInfoCollector;
import com.peltelin.driver.util.AddressUtils;

public class NetworkUtils {

    public static String getPcc() {
        // A value is cached only once it is non-empty. A null or empty result is fetched again on
        // the next call.
        if (TextUtils.isEmpty(cachedPcc)) {
            cachedPcc = DeviceInfoCollector.getPcc();
        }

        return cachedPcc;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager mgr = (ConnectivityManager) AddressUtils.getSystemService(context, Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = mgr.getActiveNetworkInfo();
        if (info != null) {
            // Requires the active network to be both available and connected. With no active
            // network the result is false.
            return info.isAvailable() && info.isConnected();
        }
        return false;
    }

    public static String getRid() {
        if (TextUtils.isEmpty(cachedRid)) {
            cachedRid = DeviceInfoCollector.getRid();
        }

        return cachedRid;
    }

    private static String cachedRid;
    private static String cachedPcc;
}
