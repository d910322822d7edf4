/* Stand-in for the trace SDK's log callback (see TraceManager). */
package com.ddtaxi.common.tracesdk;

public interface LogCallback {
    void onLog(String log);
}
