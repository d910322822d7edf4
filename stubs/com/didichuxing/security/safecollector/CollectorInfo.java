/*
 * Stand-in for the device facts SDK's security id (see SafeCollector): the device's Android id,
 * read with the app Context that DeviceInfoCollector keeps; the code tells whether it is known.
 */
package com.didichuxing.security.safecollector;

import android.content.Context;

public final class CollectorInfo {

    private CollectorInfo() { }

    /** 0 when the id is known, -1 when it is not (before DeviceInfoCollector.init). */
    public static int getCode() {
        return getId().isEmpty() ? -1 : 0;
    }

    /** The device's Android id; "" when not known. */
    public static String getId() {
        Context context = DeviceInfoCollector.context();
        String id = context == null ? null : SafeCollector.getDeviceId(context);
        return id == null ? "" : id;
    }
}
