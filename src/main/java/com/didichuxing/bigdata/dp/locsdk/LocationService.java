package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;

import java.util.List;

/**
 * The fixes the SDK has kept: recent, all, last and best ones, and the Wi-Fi around.
 */
public interface LocationService {

    /** Up to maxCount passive fixes no older than 30 s. */
    List<DIDILocation> getRecentLocations(int maxCount);

    List<DIDILocation> getAllLocations(int maxCount);

    void startListening(Context context);

    void stopListening();

    /** The count newest fixes, oldest first. */
    List<DIDILocation> getLastLocations(int count);

    /** 0 newest of all, 1 GPS, 2 not GPS. */
    DIDILocation getBestLocation(int type);

    List<LocDataDef.LocWifiInfo> getWifiInfo();
}
