package com.didichuxing.bigdata.dp.locsdk;

import com.didichuxing.bigdata.dp.locsdk.trace.data.ETraceSource;

/**
 * The source the SDK takes its fixes from now.
 */
public final class LocationSource {

    private LocationSource() {
    }

    public static ETraceSource getSource() {
        return Config.isUseFlp() ? ETraceSource.flp : ETraceSource.gps;
    }
}
