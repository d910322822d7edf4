package com.didi.nav.sdk.common;

import com.didi.unifylogin.api.LoginManager;

/**
 * The driver and the navigation under way, for the navigation reports. The driver is the one
 * signed in at the time of the call; the navigation page sets the travel id and navigation type.
 */
public final class DriverInfoHolder {

    private static final DriverInfoHolder INSTANCE = new DriverInfoHolder();

    private volatile String travelId;
    private volatile int navigationType;

    private DriverInfoHolder() {
    }

    public static DriverInfoHolder getInstance() {
        return INSTANCE;
    }

    /** The signed-in driver's uid; null while no one is signed in. */
    public String getDriverId() {
        String uid = LoginManager.getInstance().getUid();
        return uid == null || uid.isEmpty() ? null : uid;
    }

    public String getUserId() {
        return getDriverId();
    }

    public String getTravelId() {
        return travelId;
    }

    public void setTravelId(String travelId) {
        this.travelId = travelId;
    }

    public int getNavigationType() {
        return navigationType;
    }

    public void setNavigationType(int navigationType) {
        this.navigationType = navigationType;
    }
}
