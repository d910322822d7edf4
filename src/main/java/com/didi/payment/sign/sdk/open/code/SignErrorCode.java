/*
 * Integer sign error codes: zero, one positive value, and nine negative values from -1 to -9, each
 * held as a public constant with no logic.
 */
package com.didi.payment.sign.sdk.open.code;

/**
 * 签约错误码
 */
public class SignErrorCode {
    public static final int errorNone = 0;
    public static final int errorPositive1 = 1;

    public static final int errorMinus1 = -1;
    public static final int errorMinus2 = -2;
    public static final int errorMinus3 = -3;
    public static final int errorMinus4 = -4;

    public static final int errorMinus5 = -5;
    public static final int errorMinus6 = -6;

    public static final int errorMinus7 = -7;
    public static final int errorMinus8 = -8;


    public static final int errorMinus9 = -9;


}
