/*
 * Stand-in for the driver-recorder Bluetooth link, a device the app does not hold. The states and
 * data sent to the recorder are logged and kept; data from the device (onDeviceData, the device's
 * side) goes to the received-data listeners while the link is started.
 */
package com.weltetor.sdk.bluetooth.transfer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BluetoothClient {

    private static final BluetoothClient INSTANCE = new BluetoothClient();

    private final List<ReceivedDataListener> listeners = new CopyOnWriteArrayList<>();
    private final List<Integer> sentStates = new CopyOnWriteArrayList<>();
    private final List<Map<String, String>> sentData = new CopyOnWriteArrayList<>();
    private volatile BluetoothLogger logger;
    private volatile boolean started;

    private BluetoothClient() { }

    public static BluetoothClient getInstance() {
        return INSTANCE;
    }

    public void addReceivedDataListener(ReceivedDataListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeReceivedDataListener(ReceivedDataListener listener) {
        listeners.remove(listener);
    }

    public void setLogger(BluetoothLogger logger) {
        this.logger = logger;
    }

    public void start() {
        started = true;
        log("bluetooth link started");
    }

    public void stop() {
        started = false;
        log("bluetooth link stopped");
    }

    public void sendState(int state) {
        sentStates.add(state);
        log("bluetooth sendState " + state);
    }

    public void sendData(int key, HashMap<String, String> data) {
        sentData.add(new HashMap<>(data));
        log("bluetooth sendData " + key + " " + data);
    }

    /** The device sends data under a key. */
    public void onDeviceData(int key, Map<String, String> data) {
        if (started) {
            for (ReceivedDataListener listener : listeners) {
                listener.onReceivedDataChanged(key, data);
            }
        }
    }

    public List<Integer> getSentStates() {
        return new ArrayList<>(sentStates);
    }

    public List<Map<String, String>> getSentData() {
        return new ArrayList<>(sentData);
    }

    private void log(String message) {
        BluetoothLogger current = logger;
        if (current != null) {
            current.log(message);
        }
    }
}
