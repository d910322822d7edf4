/*
 * Holds integer result codes for the sign SDK, with zero named as success.
 */
package com.didi.payment.sign.sdk.code;

public class SignSdkCodes {

    public static class SignResultCode {
        public static final int codeSuccess = 0;
        public static final int code101 = 101;
        public static final int code10006 = 10006;
        public static final int code10608 = 10608;
    }

}
