package com.didi.sdk.business.core.broadorder;

import android.os.Looper;
import android.os.SystemClock;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.BroadOrderResultObserver;
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult;
import com.didi.sdk.business.core.broadorder.util.BroadCacheApollo;
import com.didi.sdk.tools.utils.HandlerUtils;

/**
 * Holds the broadcast order being shown, with the time it came, and tells the listeners how orders
 * end (on the main thread). An order lives BroadCacheApollo.getCacheExpireTimeMs(): past that it
 * is illegal, and its listeners are told TIMEOUT.
 */
public final class BroadOrderCache {

    private static final BroadOrderCache INSTANCE = new BroadOrderCache();

    private final BroadOrderResultObserver observer = new BroadOrderResultObserver();
    private final Runnable timeout = this::onOrderExpired;
    private volatile BroadOrder order;
    private volatile long orderTime;

    private BroadOrderCache() { }

    public static BroadOrderCache getInstance() {
        return INSTANCE;
    }

    /** The holder of the order; the cache itself. */
    public BroadOrderCache getOrderManager() {
        return this;
    }

    public BroadOrderCache getHolder() {
        return getOrderManager();
    }

    /** Keeps a new order from now on, in place of the one before. */
    public void setOrder(BroadOrder order) {
        this.order = order;
        orderTime = SystemClock.elapsedRealtime();
        HandlerUtils.removeCallbacks(timeout);
        HandlerUtils.postDelayed(timeout, BroadCacheApollo.getCacheExpireTimeMs());
    }

    public BroadOrder getOrder() {
        return order;
    }

    /** No order, or one past its life. */
    public boolean isIllegal() {
        return order == null || SystemClock.elapsedRealtime() - orderTime > BroadCacheApollo.getCacheExpireTimeMs();
    }

    /** Drops the order of this id, once it is taken. */
    public void dropOrder(String oid) {
        BroadOrder current = order;
        if (current != null && oid != null && oid.equals(current.getOrderId())) {
            order = null;
            HandlerUtils.removeCallbacks(timeout);
        }
    }

    public void addListener(BroadOrderResultObserver.Listener listener) {
        observer.addListener(listener);
    }

    public void removeListener(BroadOrderResultObserver.Listener listener) {
        observer.removeListener(listener);
    }

    /** Tells the listeners an outcome, on the main thread. */
    public void notifyResult(BroadOrderResultObserver.Outcome outcome, Object result) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            observer.notify(outcome, result);
        } else {
            HandlerUtils.postDelayed(() -> observer.notify(outcome, result), 0);
        }
    }

    private void onOrderExpired() {
        BroadOrder current = order;
        if (current != null) {
            notifyResult(BroadOrderResultObserver.Outcome.TIMEOUT, new BroadOrderStriveResult(current.getOrderId()));
        }
    }
}
