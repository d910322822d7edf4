/* Stand-in for the analytics SDK's settings (see Omega). */
package com.didichuxing.omega.sdk.common;

public final class OmegaConfig {

    /** Set once OmegaSDK.init has run. */
    public static boolean IS_INIT = false;

    private OmegaConfig() { }
}
