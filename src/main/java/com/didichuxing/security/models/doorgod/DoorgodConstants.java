/*
 * Private constructor prevents instances, and the class has no members.
 */
package com.didichuxing.security.models.doorgod;

public final class DoorgodConstants {
    private DoorgodConstants() {
    }
}
