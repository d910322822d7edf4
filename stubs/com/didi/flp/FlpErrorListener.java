/* Stand-in for the FLP engine's error and debug listener (see FlpProvider). */
package com.didi.flp;

public interface FlpErrorListener {
    void onDebug(String message);

    void onError(String message);
}
