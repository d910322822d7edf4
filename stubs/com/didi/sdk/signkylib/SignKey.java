/*
 * Stand-in for the native phone-sign-key library (not in the first commit, served by no
 * registry). Without that library there is no key: getPhoneSignKey() returns null.
 */
package com.didi.sdk.signkylib;

public class SignKey {

    public SignKey() {
    }

    public String getPhoneSignKey() {
        return null;
    }
}
