package com.didi.payment.sign.server.bean;

/**
 * Handed to the sign screen's result listener; no caller reads a member.
 */
public class AutoPayInfo {
}
