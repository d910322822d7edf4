package com.didi.sdk.business.core.carstatus.api;

/**
 * The driver's car status: whether the driver is online (taking orders). Nothing in the app sets it
 * yet, so the driver is offline.
 */
public final class CarStatusManager {

    private static final CarStatusManager INSTANCE = new CarStatusManager();

    private volatile boolean online;

    private CarStatusManager() { }

    public static CarStatusManager getInstance() {
        return INSTANCE;
    }

    public boolean isOnline() {
        return online;
    }
}
