package com.didi.map.sdk.assistant.ui;

import android.os.SystemClock;

/**
 * How long a wake scene stays: from its start, for the time it was given.
 */
public class WakeSceneTimer {

    private final long endTime;

    public WakeSceneTimer(long retainMillis) {
        endTime = SystemClock.elapsedRealtime() + retainMillis;
    }

    /** The milliseconds left, 0 once the time is over. */
    public long getRemainTime() {
        return Math.max(0, endTime - SystemClock.elapsedRealtime());
    }
}
