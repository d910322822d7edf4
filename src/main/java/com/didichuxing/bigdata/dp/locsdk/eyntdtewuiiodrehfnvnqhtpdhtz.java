package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;

/**
 * The location manager under its second name: each call hands on to DIDILocationManager.
 */
public final class eyntdtewuiiodrehfnvnqhtpdhtz {

    private final DIDILocationManager manager;

    private eyntdtewuiiodrehfnvnqhtpdhtz(DIDILocationManager manager) {
        this.manager = manager;
    }

    /** DIDILocationManager.getInstance. */
    public static eyntdtewuiiodrehfnvnqhtpdhtz eyntdtewuiiodrehfnvnqyatxajav(Context context) {
        return new eyntdtewuiiodrehfnvnqhtpdhtz(DIDILocationManager.getInstance(context));
    }

    /** getDefaultLocationUpdateOption. */
    public DIDILocationUpdateOption eyntdtewuiiodrehfnvnqpuryjvs() {
        return manager.getDefaultLocationUpdateOption();
    }

    /** removeLocationUpdates. */
    public void eyntdtewuiiodrehfnvnqyatxajav(eyntdtewuiiodrehfnvntfhtz listener) {
        manager.removeLocationUpdates(listener);
    }

    /** requestLocationUpdates. */
    public void eyntdtewuiiodrehfnvnqyatxajav(eyntdtewuiiodrehfnvntfhtz listener, DIDILocationUpdateOption option) {
        manager.requestLocationUpdates(listener, option);
    }

    /** getLastKnownLocation. */
    public DIDILocation eyntdtewuiiodrehfnvnkxxnu() {
        return manager.getLastKnownLocation();
    }
}
