/*
 * Stand-in for the recorder SDK's service (see BluetoothClient), found through the service lookup;
 * the app lists no implementation.
 */
package com.weltetor.sdk.bluetooth.transfer;

import android.content.Context;

public interface DriverRecorderService {
    boolean isDriverRecorderUsed(Context context);
}
