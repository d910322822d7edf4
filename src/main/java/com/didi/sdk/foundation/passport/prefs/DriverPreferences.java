/*
 * Singleton view of the "driverInfo" preference file: it names the keys under which driver profile
 * fields are stored and reads the car type and role. The first Context passed to getInstance opens
 * the file, and later calls return that same object whatever Context they pass.
 */
package com.didi.sdk.foundation.passport.prefs;

import android.content.Context;

public final class DriverPreferences extends com.didi.sdk.foundation.passport.prefs.BasePreferences {

    public static final int DEFAULT_INT = 0;
    // 卡号
    public static final String KEY_DRIVER_SERIAL_ID = "driver_serialid";

    public static final String KEY_DRIVER_NAME = "driver_name";

    //司机余额
    public static final String KEY_DRIVER_BALANCE = "driver_balance";

    public static final String KEY_DRIVER_PHOTO_URL = "driver_photo_url";

    //城市id
    public static final String KEY_DRIVER_CITY_ID = "driver_city_id";

    //城市名称
    public static final String KEY_DRIVER_CITY_NAME = "driver_city_name";

    //司机身份(平台、加盟)
    public static final String KEY_DRIVER_BUSINESS_ID = "driver_business_id";

    //司机二维码
    public static final String KEY_QRCODE_URL = "qrcode_url";

    //司机身份(专职、兼职)
    public static final String KEY_DRIVER_ROLE = "driver_role";

    //司机所属公司
    public static final String KEY_COMPANY = "company";

    //司机公司对应信息
    public static final String KEY_NEAREST_ACCOUNT = "nearest_account";

    //司机当前所在城市
    public static final String KEY_DRIVER_CURRENT_CITY_NAME = "driver_current_city_name";

    //当前登录司机的汽车style
    public static final String KEY_CAR_TYPE = "car_type";

    //司机驾照类型
    public static final String KEY_LICENSE = "license";

    // 合作模式
    public static final String KEY_COOP_MODE = "coop_mode";

    // 司机双合法身份
    public static final String KEY_DRIVER_DOUBLE_IDENTITY = "driver_double_identity";

    // driver_role 的默认值
    public static final int ROLE_DEFAULT = 2;

    /**
     * Created once under the class lock and then shared by every caller.
     */
    private static DriverPreferences instance;
    /**
     * Null means not yet read; after the first read the value stays in memory for the life of the
     * instance.
     */
    private String carType = null;

    private DriverPreferences(Context context) {
        super(context);
    }

    public static DriverPreferences getInstance(Context context) {
        synchronized (DriverPreferences.class) {
            if (instance == null) {
                synchronized (DriverPreferences.class) {
                    if (instance == null) {
                        instance = new DriverPreferences(context);
                    }
                }
            }
        }
        return instance;
    }

    /**
     * A missing key returns the empty default, which is non-null and so is cached too; the file is
     * read at most once per instance.
     */
    public String getCarType() {
        if (carType == null) {
            carType = getString(KEY_CAR_TYPE, "");
        }
        return carType;
    }

    /**
     * Without a stored role this returns ROLE_DEFAULT, which is 2.
     */
    public int getDriverRole() {
        return getInt(KEY_DRIVER_ROLE, ROLE_DEFAULT);
    }

    /**
     * Empties every key in the driverInfo file through the editor held by the base class.
     */
    public void reset() {
        clear();
    }

    @Override
    protected String getPrefsName() {
        return "driverInfo";
    }
}
