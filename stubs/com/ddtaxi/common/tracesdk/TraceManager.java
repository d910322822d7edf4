/*
 * Stand-in for the Wi-Fi trace SDK, which no registry serves: it keeps the tracing flag, the mode,
 * the upload setting and the log callback, which hears each start and stop. It scans and uploads
 * nothing.
 */
package com.ddtaxi.common.tracesdk;

import android.content.Context;

public final class TraceManager {

    private static TraceManager instance;

    private volatile boolean tracing;
    private volatile LogCallback logCallback;
    private int traceMode;
    private boolean uploadEnabled;

    private TraceManager() { }

    public static synchronized TraceManager getInstance(Context context) {
        if (instance == null) {
            instance = new TraceManager();
        }
        return instance;
    }

    public boolean isTracing() {
        return tracing;
    }

    public void setLogCallback(LogCallback callback) {
        logCallback = callback;
    }

    public void setTraceMode(int mode) {
        traceMode = mode;
    }

    public void setUploadEnabled(boolean enabled) {
        uploadEnabled = enabled;
    }

    public void startTrace() {
        tracing = true;
        log("trace started, mode " + traceMode + ", upload " + uploadEnabled);
    }

    public void stopTrace() {
        tracing = false;
        log("trace stopped");
    }

    private void log(String message) {
        LogCallback callback = logCallback;
        if (callback != null) {
            callback.onLog(message);
        }
    }
}
