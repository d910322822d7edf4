/*
 * Groups a set of integer flag constants under a nested class, with no behaviour attached.
 */
package com.didi.payment.sign.sdk.open.code;

public class OpenSignConstants {
    public static class OpenSignFlags {
        public static final int flag1 = 1;
        public static final int flag13 = 13;
        public static final int flag24 = 24;
        public static final int flag28 = 28;
        public static final int flag36 = 36;
    }
}
