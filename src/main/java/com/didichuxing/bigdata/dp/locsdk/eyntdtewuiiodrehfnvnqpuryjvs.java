package com.didichuxing.bigdata.dp.locsdk;

import com.didichuxing.bigdata.dp.locsdk.impl.v3.LocationProvider;

/**
 * The kept fixes under a second name: the best fix hands on to LocationProvider.
 */
public final class eyntdtewuiiodrehfnvnqpuryjvs {

    private static final eyntdtewuiiodrehfnvnqpuryjvs INSTANCE = new eyntdtewuiiodrehfnvnqpuryjvs();

    private eyntdtewuiiodrehfnvnqpuryjvs() {
    }

    public static eyntdtewuiiodrehfnvnqpuryjvs eyntdtewuiiodrehfnvnqyatxajav() {
        return INSTANCE;
    }

    /** LocationProvider.getBestLocation: 0 newest, 1 GPS, 2 not GPS. */
    public DIDILocation eyntdtewuiiodrehfnvncrifprlg(int type) {
        return LocationProvider.getInstance().getBestLocation(type);
    }
}
