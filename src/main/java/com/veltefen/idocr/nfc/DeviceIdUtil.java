package com.veltefen.idocr.nfc;

import android.content.Context;
import android.provider.Settings;

public class DeviceIdUtil {

    /** The device's ANDROID_ID; null where it has none. */
    public static String computeDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
