package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A worker thread for the locator's slower tasks; made on first use or prepare, ended by shutdown.
 */
final class TaskExecutor {

    private static final TaskExecutor INSTANCE = new TaskExecutor();

    private ExecutorService executor;

    private TaskExecutor() {
    }

    static TaskExecutor getInstance() {
        return INSTANCE;
    }

    synchronized void prepare() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor(task -> {
                Thread thread = new Thread(task, "locsdk-task");
                thread.setDaemon(true);
                return thread;
            });
        }
    }

    synchronized void shutdown() {
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
    }

    synchronized void execute(Runnable task) {
        prepare();
        executor.execute(task);
    }
}
