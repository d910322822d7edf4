/*
 * Private constructor blocks instantiation, and the class declares no members.
 */
package com.didichuxing.security.models.carface;

public final class CarfaceConstants {
    private CarfaceConstants() {
    }
}
