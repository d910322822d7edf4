package com.didi.safety.onesdk.result;

/**
 * The result type ResultListener.setCallback takes.
 */
public class ResultHolder {

    public static class Result {
    }
}
