/*
 * Holds two integer flag constants, FLASH_NONE as 0 and FLASH_ON as 1.
 */
package com.didi.nav.driving.sdk.selfdriving;

public class STATE_CLOSED {
    public static final int FLASH_NONE = 0;
    public static final int FLASH_ON = 1;
}
