/*
 * Static predicates check an integer code against fixed sets built from GlobalConfig constants and
 * literals; the private constructor prevents instances.
 */
package com.didi.safety.onesdk.common;

public class CodeChecker {
    private CodeChecker(){}

    public static boolean isCode3(int code) {
        return code == GlobalConfig.CODE_THREE;
    }

    public static boolean isCode8Or88(int code) {
        return code == 8 || code == 88;
    }

    /**
     * Both bounds are inclusive: 1 and 8 pass, while 0 and 9 fail.
     */
    public static boolean isBetween1And8(int code) {
        return code >= GlobalConfig.CODE_ONE && code <= 8;
    }

    /**
     * Accepts 1, 2, 3, 4, 6, 7 and 8, and rejects 5.
     */
    public static boolean isCodeInSeven(int code) {
        return code == GlobalConfig.CODE_ONE
                || code == GlobalConfig.CODE_THREE
                || code == GlobalConfig.CODE_SIX
                || code == 8
                || code == GlobalConfig.CODE_TWO
                || code == 4
                || code == GlobalConfig.CODE_SEVEN;
    }

    public static boolean isCode3To5(int code) {
        return code == GlobalConfig.CODE_THREE
                || code == GlobalConfig.CODE_FIVE
                || code == 4;
    }
}
