package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.trace.data.ETraceSource;

/**
 * The network locator's last fix as a DIDILocation.
 */
final class NetworkLocationManager {

    private static final NetworkLocationManager INSTANCE = new NetworkLocationManager();

    private NetworkLocationManager() {
    }

    static NetworkLocationManager getInstance() {
        return INSTANCE;
    }

    DIDILocation getLastLocation(int coordinateType) {
        return DIDILocation.fromGpsLocation(NlpLocator.getInstance().getLocation(), ETraceSource.nlp, coordinateType);
    }
}
