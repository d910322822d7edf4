/*
 * Private constructor prevents instances, and the class declares no members.
 */
package com.didichuxing.security.models.diface;

public final class DifaceConstants {
    private DifaceConstants() {
    }
}
