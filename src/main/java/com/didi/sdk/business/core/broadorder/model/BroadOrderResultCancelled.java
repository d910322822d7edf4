package com.didi.sdk.business.core.broadorder.model;

/**
 * The passenger cancelled the order (a push).
 */
public class BroadOrderResultCancelled {

    public final String oid;

    public BroadOrderResultCancelled(String oid) {
        this.oid = oid;
    }

    /** The cancellation as a grab's end. */
    public static BroadOrderStriveResult toStriveResult(BroadOrderResultCancelled cancelled) {
        return new BroadOrderStriveResult(cancelled.oid);
    }

    public static BroadOrderStriveResult convertStriveResult(BroadOrderResultCancelled cancelled) {
        return toStriveResult(cancelled);
    }
}
