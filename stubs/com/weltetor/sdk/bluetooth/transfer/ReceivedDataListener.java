/* Stand-in for the recorder link's data listener (see BluetoothClient). */
package com.weltetor.sdk.bluetooth.transfer;

import java.util.Map;

public interface ReceivedDataListener {
    void onReceivedDataChanged(int key, Map<String, String> dataMap);
}
