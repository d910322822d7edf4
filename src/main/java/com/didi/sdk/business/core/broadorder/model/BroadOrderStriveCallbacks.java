package com.didi.sdk.business.core.broadorder.model;

/**
 * The grab page's names of the broadcast order's outcomes.
 */
public final class BroadOrderStriveCallbacks {

    private BroadOrderStriveCallbacks() { }

    /** A result listener that hears a win, an abandoned grab and a cancellation under these names. */
    public interface Listener extends BroadOrderResultObserver.Listener {
        @Override
        default void onStriveSucceeded(BroadOrderStriveResult result) {
            onStriveSucceed(result);
        }

        @Override
        default void onStriveAbandoned(BroadOrderStriveResult result) {
            onStriveCanceled(result);
        }

        @Override
        default void onCancelled(BroadOrderResultCancelled cancelled) {
            onOrderCancelled(cancelled);
        }

        default void onStriveSucceed(BroadOrderStriveResult result) { }

        default void onStriveCanceled(BroadOrderStriveResult result) { }

        default void onOrderCancelled(BroadOrderResultCancelled cancelled) { }
    }
}
