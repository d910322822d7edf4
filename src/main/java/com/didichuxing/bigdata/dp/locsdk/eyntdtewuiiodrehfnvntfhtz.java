package com.didichuxing.bigdata.dp.locsdk;

/**
 * A listener of the location manager: each fix, or the error of a failed one.
 */
public interface eyntdtewuiiodrehfnvntfhtz {

    void onLocation(DIDILocation location);

    void onError(int errorCode, LocationError result);
}
