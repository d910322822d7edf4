package com.didi.sdk.map.mappoiselect.widget;

/**
 * The departure pin's view types.
 */
public final class DepartureMarkerView {

    private DepartureMarkerView() {
    }

    /** Told when the pin's animation has ended. */
    public interface OnAnimationFinishListener {
        void onFinish();
    }
}
