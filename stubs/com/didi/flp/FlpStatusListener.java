/* Stand-in for the FLP engine's network-location request types (see FlpProvider). */
package com.didi.flp;

import android.location.Location;
import com.didi.flp.data_structure.NetLocation;
import java.util.List;

public interface FlpStatusListener {

    /** Asked by the engine for a network location near a fix. */
    interface StatusListener {
        void onLocation(long time, Location location);

        void onCallbackReady(Callback callback);
    }

    /** Where the network locations go back to the engine. */
    interface Callback {
        void onResult(long time, List<NetLocation> locations);

        void onError(int error);
    }
}
