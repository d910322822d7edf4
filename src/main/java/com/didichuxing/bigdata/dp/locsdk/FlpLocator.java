package com.didichuxing.bigdata.dp.locsdk;

/**
 * The fix the coordinator last dispatched.
 */
public class FlpLocator {

    private final DIDILocation location;

    public FlpLocator(DIDILocation location) {
        this.location = location;
    }

    public DIDILocation getLocation() {
        return location;
    }
}
