package com.didi.sdk.business.core.broadorder.model;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners how broadcast orders end: the pushes (won, lost, taken by another driver,
 * cancelled), the answers to a grab (sent, or abandoned on an error or no answer) and to a refuse,
 * and the end of an order's life.
 */
public class BroadOrderResultObserver {

    public enum Outcome {
        SUCCEEDED, FAILED, STRIVED, CANCELLED, GRABBED, ABANDONED, TIMEOUT, REFUSED, REFUSE_FAILED
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** Tells each listener the outcome; result is the outcome's type (see Listener). */
    public void notify(Outcome outcome, Object result) {
        for (Listener listener : listeners) {
            switch (outcome) {
                case SUCCEEDED: listener.onStriveSucceeded((BroadOrderStriveResult) result); break;
                case FAILED: listener.onStriveFailed((BroadOrderStriveResult) result); break;
                case STRIVED: listener.onOrderStrived((BroadOrderStriveResult) result); break;
                case CANCELLED: listener.onCancelled((BroadOrderResultCancelled) result); break;
                case GRABBED: listener.onOrderGrabbed((BroadOrderStriveResult) result); break;
                case ABANDONED: listener.onStriveAbandoned((BroadOrderStriveResult) result); break;
                case TIMEOUT: listener.onStriveTimeout((BroadOrderStriveResult) result); break;
                case REFUSED: listener.onRefuseSucceeded((BroadOrderRefuseResponse) result); break;
                default: listener.onRefuseFailed((BroadOrderRefuseResponse) result); break;
            }
        }
    }

    /**
     * One method an outcome; each listener overrides those it needs. The serial order card's names
     * are reached through the defaults: a win (onStriveSuccess), a cancellation
     * (onStriveCancelled), an abandoned or taken order (onStriveOther), a refuse (onRefuseSucceed).
     */
    public interface Listener {
        default void onStriveSucceeded(BroadOrderStriveResult result) {
            onStriveSuccess(result);
        }

        default void onStriveFailed(BroadOrderStriveResult result) { }

        default void onCancelled(BroadOrderResultCancelled cancelled) {
            onStriveCancelled(cancelled);
        }

        default void onStriveAbandoned(BroadOrderStriveResult result) {
            onStriveOther(result);
        }

        default void onStriveTimeout(BroadOrderStriveResult result) { }

        default void onRefuseSucceeded(BroadOrderRefuseResponse response) {
            onRefuseSucceed(response);
        }

        default void onRefuseFailed(BroadOrderRefuseResponse response) { }

        /** The order server took the grab (errno 0); the win or loss comes as a push. */
        default void onOrderGrabbed(BroadOrderStriveResult result) { }

        /** Another driver took the order. */
        default void onOrderStrived(BroadOrderStriveResult result) {
            onStriveOther(result);
        }

        default void onStriveSuccess(BroadOrderStriveResult result) { }

        default void onStriveCancelled(BroadOrderResultCancelled cancelled) { }

        default void onStriveOther(BroadOrderStriveResult result) { }

        default void onRefuseSucceed(BroadOrderRefuseResponse response) { }
    }
}
