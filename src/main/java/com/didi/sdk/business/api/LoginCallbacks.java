package com.didi.sdk.business.api;

/**
 * What LoginManager tells of the sign-in.
 */
public interface LoginCallbacks {

    /** The signed-in state changed; the flag is true when signed in. */
    interface StateListener {
        void onStateChanged(boolean login);
    }

    /** A sign-in succeeded. */
    interface SuccessListener {
        void onSuccess();
    }
}
