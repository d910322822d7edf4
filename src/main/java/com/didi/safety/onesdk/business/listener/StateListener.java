package com.didi.safety.onesdk.business.listener;

/**
 * Single callback that reports a state change as a boolean online-mode flag.
 */
public interface StateListener {
    void onStateChanged(boolean onlineMode);
}
