package com.didi.payment.sign.sdk.sign;

/**
 * Handed to the sign screen's result listener on a sign error; no caller reads a member.
 */
public class SignErrorInfo {
}
