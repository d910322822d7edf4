package com.didichuxing.bigdata.dp.locsdk.biz;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the listeners of the driver's and the order's state.
 */
public final class BizManager {

    private static final BizManager INSTANCE = new BizManager();

    private final List<BizStateListener> listeners = new CopyOnWriteArrayList<>();

    private BizManager() {
    }

    public static BizManager getInstance() {
        return INSTANCE;
    }

    public void registerListener(BizStateListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(BizStateListener listener) {
        listeners.remove(listener);
    }

    public void removeListener(BizStateListener listener) {
        unregisterListener(listener);
    }
}
