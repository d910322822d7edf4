/* Stand-in for the FLP engine's location listener (see FlpProvider). */
package com.didi.flp;

import com.didi.flp.data_structure.FLPLocation;

public interface FlpLocationListener {
    void onLocation(FLPLocation location);

    void onError(int error);
}
