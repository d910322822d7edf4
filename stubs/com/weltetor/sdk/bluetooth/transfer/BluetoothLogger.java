/* Stand-in for the recorder link's logger (see BluetoothClient). */
package com.weltetor.sdk.bluetooth.transfer;

public interface BluetoothLogger {
    void debug(String msg);

    void log(String msg);
}
