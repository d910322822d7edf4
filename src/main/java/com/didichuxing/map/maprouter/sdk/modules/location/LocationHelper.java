/*
 * Static wrappers that look up the location manager for a context on every call, and do nothing,
 * or return null, when that lookup yields null. Requesting updates takes an option from the
 * manager, tags it with the source string "mapRouter.sdk" and the given mode, then registers the
 * listener with that option. Removal and the last-fix read use the same lookup. No state is kept
 * here, so callers must keep the listener and pass the same instance to removal later.
 */
package com.didichuxing.map.maprouter.sdk.modules.location;

import android.content.Context;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.bigdata.dp.locsdk.eyntdtewuiiodrehfnvnqhtpdhtz;
import com.didichuxing.bigdata.dp.locsdk.eyntdtewuiiodrehfnvntfhtz;

public class LocationHelper {

    /**
     * 请求实时定位
     *
     * @param mode 定位频率模式
     * @param listener 回调监听器
     */
    public static void requestLocationUpdates(Context context, DIDILocationUpdateOption.IntervalMode mode, eyntdtewuiiodrehfnvntfhtz listener) {
        eyntdtewuiiodrehfnvnqhtpdhtz manager = eyntdtewuiiodrehfnvnqhtpdhtz.eyntdtewuiiodrehfnvnqyatxajav(context);
        if (manager != null) {
            DIDILocationUpdateOption option = manager.eyntdtewuiiodrehfnvnqpuryjvs();
            option.eyntdtewuiiodrehfnvnqyatxajav("mapRouter.sdk");
            option.eyntdtewuiiodrehfnvnqyatxajav(mode);
            // removeLocationUpdates makes this same single-argument call, and here it runs before
            // the listener is registered with the new option.
            manager.eyntdtewuiiodrehfnvnqyatxajav(listener);
            manager.eyntdtewuiiodrehfnvnqyatxajav(listener, option);
        }
    }

    /**
     * 取消实时定位
     *
     * @param listener 回调监听器
     */
    public static void removeLocationUpdates(Context context, eyntdtewuiiodrehfnvntfhtz listener) {
        eyntdtewuiiodrehfnvnqhtpdhtz manager = eyntdtewuiiodrehfnvnqhtpdhtz.eyntdtewuiiodrehfnvnqyatxajav(context);
        if (manager != null) {
            manager.eyntdtewuiiodrehfnvnqyatxajav(listener);
        }
    }

    /**
     * 获取最近的一次定位，可能返回 null
     */
    public static DIDILocation getLastLocation(Context context) {
        eyntdtewuiiodrehfnvnqhtpdhtz manager = eyntdtewuiiodrehfnvnqhtpdhtz.eyntdtewuiiodrehfnvnqyatxajav(context);
        if (manager != null) {
            return manager.eyntdtewuiiodrehfnvnkxxnu();
        }
        // Reached when no manager exists for the context, so callers get null both here and when
        // the manager has no fix.
        return null;
    }
}
