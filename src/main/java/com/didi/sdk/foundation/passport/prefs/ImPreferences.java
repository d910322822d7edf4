/*
 * Singleton over the "imconfig" preference file that supplies the driver's phone and id, caching
 * both in static volatile fields shared by all callers. getDriverIdLong parses the text from
 * getDriverId into uid; once uid is non-zero, getDriverId just returns it as text. Parse failures
 * are logged through ApiLogger rather than thrown, and getLoginUserId skips the file and asks
 * LoginManager instead.
 */
package com.didi.sdk.foundation.passport.prefs;

import android.content.Context;
import android.text.TextUtils;

import com.didi.sdk.business.api.ApiLogger;
import com.didi.sdk.tools.utils.StringUtils;
import com.didi.unifylogin.api.LoginManager;

public final class ImPreferences extends com.didi.sdk.foundation.passport.prefs.BasePreferences {

    private static com.didi.sdk.foundation.passport.prefs.ImPreferences instance;


    public static final String KEY_GUIDE_VERSION = "guide_version";   // 版本的状态标识

    public static final String KEY_HAVE_NEW_VERSION = "have_new_version"; //是否有新版本

    public static final String KEY_BOTTOM_BAR_FIRST_POP_TIPS = "bottom_bar_first_pop_tips"; //第一次弹出tips

    /**
     * Stays unset until a non-empty phone is read; each call re-reads the file while it is null or
     * empty.
     */
    private static volatile String driverPhone = null;

    private static volatile String cachedVersion = null;

    private static volatile String cachedName = null;

    /**
     * Zero means the id has not been resolved yet.
     */
    private static volatile long uid = 0L;

    public static final String KEY_SDK_MIN_SYS = "min_sys";

    public static final String KEY_CANCEL_MAP = "cancel_map";

    private ImPreferences(Context context) {
        super(context);
    }

    public static com.didi.sdk.foundation.passport.prefs.ImPreferences getInstance(Context context) {
        synchronized (com.didi.sdk.foundation.passport.prefs.ImPreferences.class) {
            if (instance == null) {
                synchronized (com.didi.sdk.foundation.passport.prefs.ImPreferences.class) {
                    if (instance == null) {
                        instance = new com.didi.sdk.foundation.passport.prefs.ImPreferences(context);
                    }
                }
            }
        }
        return instance;
    }

    public String getDriverPhone() {
        if (StringUtils.isEmpty(driverPhone)) {
            synchronized (com.didi.sdk.foundation.passport.prefs.ImPreferences.class) {
                if (StringUtils.isEmpty(driverPhone)) {
                    driverPhone = getString("driver_phone", null);
                }
            }
        }
        return driverPhone;
    }

    public String getLoginUserId() {
        return LoginManager.getInstance().getUid();
    }

    /**
     * Example: a stored "12345" sets uid to 12345 and later calls skip parsing; a stored "abc"
     * throws, is caught and logged, and leaves uid at 0, so 0 is returned and the next call tries
     * again.
     */
    public long getDriverIdLong() {

        try {
            if (0 == uid) {
                uid = Long.parseLong(getDriverId());
            }
        } catch (Exception e) {
            ApiLogger.getInstance().info("uid parse long has exception, current uid is: " + getDriverId()
            + "NumberFormatException, rturn 0");
        }
        if (0 == uid)
        ApiLogger.getInstance().info("IMLog   getdddrrrrt()  IMDLong="+uid);
        return uid;
    }

    /**
     * The text is taken from uid before locking and is replaced by the stored value only while uid
     * is 0.
     */
    public String getDriverId() {
        String rtn=String.valueOf(uid);
        synchronized (com.didi.sdk.foundation.passport.prefs.ImPreferences.class) {
            if (0 == uid) {
                // A missing key gives "0", which parses to 0 and so keeps uid unresolved.
                rtn = getString("new_driver_id", "0");
                if (TextUtils.isEmpty(rtn))
                    ApiLogger.getInstance().info("IMLog getdddid() IMDddc="+rtn);
            }
            return rtn;
        }
    }

    @Override
    protected String getPrefsName() {
        return "imconfig";
    }
}
