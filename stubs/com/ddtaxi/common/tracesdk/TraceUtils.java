/* Stand-in for the trace SDK's helpers (see TraceManager). */
package com.ddtaxi.common.tracesdk;

import android.content.Context;

public final class TraceUtils {

    private TraceUtils() { }

    /** What the FLP engine is given to hear the trace: the trace manager itself. */
    public static Object getTraceListener(Context context) {
        return TraceManager.getInstance(context);
    }
}
