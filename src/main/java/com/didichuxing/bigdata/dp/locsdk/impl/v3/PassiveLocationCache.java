package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.bigdata.dp.locsdk.LocationError;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The coordinator's fixes, heard as its passive listener: the newest 20.
 */
public final class PassiveLocationCache implements LocationCallback {

    private static final PassiveLocationCache INSTANCE = new PassiveLocationCache();
    private static final int MAX_SIZE = 20;

    private final LinkedList<DIDILocation> locations = new LinkedList<>();

    private PassiveLocationCache() {
    }

    public static PassiveLocationCache getInstance() {
        return INSTANCE;
    }

    @Override
    public synchronized void onLocation(DIDILocation location, long errorCode) {
        locations.add(location);
        if (locations.size() > MAX_SIZE) {
            locations.removeFirst();
        }
    }

    @Override
    public void onCellLocation(LocationError cellLocation, long errorCode) {
    }

    /** The maxCount newest fixes, oldest first. */
    synchronized List<DIDILocation> getLocations(int maxCount) {
        int size = locations.size();
        return new ArrayList<>(locations.subList(Math.max(0, size - maxCount), size));
    }

    synchronized DIDILocation getLastLocation() {
        return locations.isEmpty() ? null : locations.getLast();
    }
}
