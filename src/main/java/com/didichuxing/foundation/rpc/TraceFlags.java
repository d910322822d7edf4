/*
 * Holds one constant flag whose value defaultEnabled() computes as false.
 */
package com.didichuxing.foundation.rpc;

interface TraceFlags {

    boolean enabled = defaultEnabled();

    static boolean defaultEnabled() {
        return false;
    }
}
