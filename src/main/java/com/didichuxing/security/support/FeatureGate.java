/*
 * Always returns true, and no condition or state is checked.
 */
package com.didichuxing.security.support;

public class FeatureGate {
    public static boolean isSupported() {
        return true;
    }
}
