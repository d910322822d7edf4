package com.didi.common.orientation;

/**
 * Receives headings in degrees; OrientationManager may smooth and rotate azimuth first.
 */
public interface OrientationCallback {

    /**
     * 传感器回调
     *
     * @param azimuth 方位角，单位：度
     * @param pitch   俯仰角，单位：度
     * @param roll    横滚角，单位：度
     */
    public void onOrientation(float azimuth, float pitch, float roll);
}
