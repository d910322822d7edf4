/*
 * Reports the flag as active unconditionally, and no state is consulted.
 */
package com.didichuxing.security.flags;

public class SecurityFlags {
    public static boolean isActive() {
        return true;
    }
}
