package com.didi.safety.onesdk.result;

/**
 * The result type a flow hands to FlowListener.onComplete.
 */
public class ResultCallbacks {

    public static class Result {
    }
}
