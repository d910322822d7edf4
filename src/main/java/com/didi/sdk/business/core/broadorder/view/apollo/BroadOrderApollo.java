package com.didi.sdk.business.core.broadorder.view.apollo;

/**
 * Whether the order pages hear the outcomes from BroadOrderCache's listeners (on) or from the
 * ViewModel's LiveData (off): BroadOrderResultApollo's switch.
 */
public class BroadOrderApollo {

    public static boolean isEnabled() {
        return BroadOrderResultApollo.allow();
    }
}
