/* Stand-in for the second push channel SDK, which the app does not hold: its listener, a type only. */
package com.didi.sdk.dpush;

public interface DPushListener {
}
