/* Stand-in for the map engine SDK's native maths, in plain Java. */
package com.didi.hawaii.mapsdkv2.jni;

public final class NativeSpeedUp {

    private NativeSpeedUp() { }

    /** Linear interpolation: a + (b - a) * fraction. */
    public static double doubleEvaluateNative(double a, double b, float fraction) {
        return a + (b - a) * fraction;
    }
}
