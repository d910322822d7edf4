package com.didi.common.vendor;

import android.content.Context;

import com.didi.common.map.MapVendor;
import com.didichuxing.apollo.sdk.eyntdtewuiiodrehfnvnftmombruv;
import com.didichuxing.apollo.sdk.eyntdtewuiiodrehfnvnqyatxajav_2;
import com.didichuxing.security.safecollector.eyntdtewuiiodrehfnvnxkjvs;

/**
 * Picks the map vendor from the running app's package name, partly gated by toggles.
 */
public class VendorSelector {

    private static final String MAP_TYPE_KEY = "map_type";
    private static final String MAP_TYPE_TOGGLE = "didimap_android_map_type_toggle";
    private static final String PSGER_NEW_MAPTYPE_TOGGLE = "didimap_android_psger_new_maptype_toggle";
    private static final String NEW_MAP_TYPE_TOGGLE = "didimap_android_new_map_type_toggle";
    private static final String PASSENGER_MAPTYPE_TOGGLE = "didimap_android_passenger_maptype_toggle";

    private static final String PSNGER_PACKAGE = "com.sdu.didi.psnger";
    private static final String GSUI_PACKAGE = "com.sdu.didi.gsui";
    private static final String SHARETRACK_PACKAGE = "com.didi.sharetrack";
    private static final String PROVIDER_PACKAGE = "com.didichuxing.provider";
    private static final String PAX_PACKAGE = "com.app99.pax";
    private static final String DRIVER_PACKAGE = "com.didiglobal.driver";
    private static final String DRIVER_99_PACKAGE = "com.app99.driver";
    private static final String GSUI_TW_PACKAGE = "com.sdu.didi.gsui.tw";
    private static final String DEMO_PACKAGE = "com.didichuxing.map.maprouter.demo";
    private static final String DEMO_GLOBAL_PACKAGE = "com.didichuxing.map.maprouter.demo.global";
    private static final String DEMO_TW_PACKAGE = "com.didichuxing.map.maprouter.demo.tw";
    private static final String PSNGER_PACKAGE_JP = "com.sdu.didi.gsui.jp";
    private static final String PSNGER_PACKAGE_HK = "com.sdu.didi.gsui.hk";
    private static final String DEMO_PACKAGE_JP = "com.didichuxing.map.maprouter.demo.jp";
    private static final String DEMO_PACKAGE_HK = "com.didichuxing.map.maprouter.demo.hk";
    private static final String DIDI_KEY = "didi";
    private static final String TENCENT_KEY = "tencent";
    private static final String DIDIGLOBAL_KEY = "didiglobal";
    private static final String DRIVER_AU_PACKAGE = "com.didiglobal.driver.au";
    private static final String SOFA_DRIVER_MAP_TOGGLE = "sofa_driver_didi_map";

    /**
     * 当前供应商是否被支持
     *
     * @return 始终为 true
     */
    public static boolean isSupported() {
        return true;
    }

    /**
     * 根据当前应用包名选择地图供应商
     */

    public static MapVendor selectVendor(MapVendor vendor, Context context) {
        // Stays empty when there is no context. It then matches no package and falls to the
        // default at the end.
        String pkgName = "";
        if (context != null && context.getApplicationContext() != null) {
            pkgName = eyntdtewuiiodrehfnvnxkjvs.eyntdtewuiiodrehfnvncrifprlg(context.getApplicationContext());
        }
        // For this package only GOOGLE passes through. DMAP_ONLY and every other value, null
        // included, become DIDI.
        if (pkgName.equals(PSNGER_PACKAGE)) {
            if (vendor == MapVendor.GOOGLE) {
                return MapVendor.GOOGLE;
            } else if (vendor == MapVendor.DMAP_ONLY) {
                return MapVendor.DIDI;
            } else {
                return MapVendor.DIDI;
            }

        } else if (pkgName.equals(GSUI_PACKAGE)) {
            // Result depends on the NEW_MAP_TYPE_TOGGLE check: TENCENT when true, DIDI otherwise.
            if (eyntdtewuiiodrehfnvnqyatxajav_2.eyntdtewuiiodrehfnvnqyatxajav(NEW_MAP_TYPE_TOGGLE).eyntdtewuiiodrehfnvnutfzwzf()) {
                return MapVendor.TENCENT;
            } else {
                return MapVendor.DIDI;
            }
        } else if (PROVIDER_PACKAGE.equals(pkgName)) {
            // Only a true SOFA_DRIVER_MAP_TOGGLE check forces DIDI. Otherwise it falls through to
            // the caller's vendor.
            if (eyntdtewuiiodrehfnvnqyatxajav_2.eyntdtewuiiodrehfnvnqyatxajav(SOFA_DRIVER_MAP_TOGGLE).eyntdtewuiiodrehfnvnutfzwzf()) {
                return MapVendor.DIDI;
            }
        } else if (PAX_PACKAGE.equals(pkgName)) {
            return MapVendor.GOOGLE;
        } else if (DRIVER_99_PACKAGE.equals(pkgName)) {
            return MapVendor.GOOGLE;
        } else if (GSUI_TW_PACKAGE.equals(pkgName)) {
            return MapVendor.GOOGLE;
        } else if (DEMO_PACKAGE.equals(pkgName)) {
            return MapVendor.DIDI;
        } else if (PSNGER_PACKAGE_JP.equals(pkgName)) {
            return MapVendor.GOOGLE;
        } else if (PSNGER_PACKAGE_HK.equals(pkgName)) {
            return MapVendor.DIDI;
        } else if (DEMO_PACKAGE.equals(pkgName)) {
            return MapVendor.DIDI;
        } else if (DEMO_TW_PACKAGE.equals(pkgName)) {
            return MapVendor.GOOGLE;
        } else if (DEMO_PACKAGE_JP.equals(pkgName)) {
            return MapVendor.GOOGLE;
        } else if (DEMO_PACKAGE_HK.equals(pkgName)) {
            return MapVendor.DIDI;
        } else if (DRIVER_PACKAGE.equals(pkgName)) {
            return MapVendor.GOOGLE;
        } else if (DEMO_GLOBAL_PACKAGE.equals(pkgName)) {
            return MapVendor.GOOGLE;
        } else if (DRIVER_AU_PACKAGE.equals(pkgName)) {
            return MapVendor.GOOGLE;
        } else if (pkgName.indexOf(DIDIGLOBAL_KEY) > 0) {
            return MapVendor.GOOGLE;
        } else if (SHARETRACK_PACKAGE.equals(pkgName)) {
            return MapVendor.DIDI;
        }

        // Packages without a fixed answer keep the caller's vendor, with null defaulting to DIDI.
        if (vendor == null) {
            vendor = MapVendor.DIDI;
        }
        return vendor;
    }

    public static boolean isMapTypeToggleEnabled() {
        return eyntdtewuiiodrehfnvnqyatxajav_2.eyntdtewuiiodrehfnvnqyatxajav(MAP_TYPE_TOGGLE).eyntdtewuiiodrehfnvnutfzwzf();
    }

    /**
     * Empty string when the toggle check fails. Otherwise it is the NAVI_FEATURE value, with empty
     * string passed as its default.
     */
    public static String getNaviFeature() {
        String defaultStr = "";
        eyntdtewuiiodrehfnvnftmombruv toggle = eyntdtewuiiodrehfnvnqyatxajav_2.eyntdtewuiiodrehfnvnqyatxajav("didimap_android_hwi_navi_feature_toggle");
        if (toggle.eyntdtewuiiodrehfnvnutfzwzf()) {
            return (String) toggle.eyntdtewuiiodrehfnvnxnijco().eyntdtewuiiodrehfnvnqyatxajav("NAVI_FEATURE", defaultStr);
        }
        return defaultStr;
    }

    /**
     * 乘客端是否展示 google 底图
     */
    public static boolean shouldShowGoogleTiles(Context context) {
        // Null context gives false. Only PSNGER_PACKAGE can return true, decided by the toggle
        // check below.
        if (context == null) {
            return false;
        }
        String pkgName = "";
        if (context != null && context.getApplicationContext() != null) {
            pkgName = eyntdtewuiiodrehfnvnxkjvs.eyntdtewuiiodrehfnvncrifprlg(context.getApplicationContext());
        }
        if (pkgName.equals(PSNGER_PACKAGE)) {
            eyntdtewuiiodrehfnvnftmombruv toggle = eyntdtewuiiodrehfnvnqyatxajav_2
                    .eyntdtewuiiodrehfnvnqyatxajav("hawaii_show_google_tile_toggle", true);
            return    toggle.eyntdtewuiiodrehfnvnutfzwzf();
        }
        return false;
    }
}
