package com.didi.sdk.signkylib;

/**
 * Final with a private constructor, so neither subclassed nor instantiated.
 */
public final class SignKyUtils {

    //NO ONE CAN INITIALIZE ME
    private SignKyUtils() {

    }
}
