package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The thread the Bluetooth locator's work runs on, one task after another.
 */
final class ThreadDispatcher {

    private static final ThreadDispatcher INSTANCE = new ThreadDispatcher();

    private final ExecutorService executor = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "locsdk-dispatch");
        thread.setDaemon(true);
        return thread;
    });

    private ThreadDispatcher() {
    }

    static ThreadDispatcher getInstance() {
        return INSTANCE;
    }

    void post(Runnable task) {
        executor.execute(task);
    }
}
