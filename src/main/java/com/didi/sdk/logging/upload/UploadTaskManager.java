package com.didi.sdk.logging.upload;

import android.content.Context;

import com.didi.sdk.logging.LogCacheManager;

/**
 * Upload side of the logger. No upload server is named, so nothing is sent: start marks it ready
 * and flush has the worker write out what is buffered.
 */
public class UploadTaskManager {
    private static final UploadTaskManager INSTANCE = new UploadTaskManager();

    private volatile boolean ready;

    public static UploadTaskManager getInstance() {
        return INSTANCE;
    }

    public void start(Context context) {
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    public void flush() {
        LogCacheManager.getInstance().addFlushAction();
    }
}
