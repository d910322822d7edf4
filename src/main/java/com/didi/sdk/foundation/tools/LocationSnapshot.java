package com.didi.sdk.foundation.tools;

/**
 * The latest fix's values as floats.
 */
public interface LocationSnapshot {
    float getLatitude();

    float getLongitude();

    float getAltitude();

    float getSpeed();

    float getAccuracy();

    float getBearing();
}
