/*
 * Lazily creates one shared SignKey on the first getInstance call, without locking;
 * getPhoneSignKey delegates to that same shared object.
 */
package com.didi.sdk.signkylib;

public class SignKeyManager {
    private static SignKey instance;

    private SignKeyManager() {

    }

    public static SignKey getInstance() {
        if (instance == null) {
            instance = new SignKey();
        }
        return instance;
    }

    public String getPhoneSignKey() {
        return instance.getPhoneSignKey();
    }
}
