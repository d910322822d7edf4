package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * Runs tasks in order on one thread: the FLP engine's, the work thread or the main thread.
 */
final class TaskRunner {

    private static TaskRunner flp;
    private static TaskRunner work;

    private final Handler handler;

    private TaskRunner(Looper looper) {
        handler = new Handler(looper);
    }

    private static TaskRunner onNewThread(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return new TaskRunner(thread.getLooper());
    }

    static synchronized TaskRunner getFlp() {
        if (flp == null) {
            flp = onNewThread("locsdk-flp");
        }
        return flp;
    }

    static synchronized TaskRunner getWork() {
        if (work == null) {
            work = onNewThread("locsdk-work");
        }
        return work;
    }

    static TaskRunner getMain() {
        return new TaskRunner(Looper.getMainLooper());
    }

    void post(Runnable task) {
        handler.post(task);
    }

    /** Drops the tasks still waiting. */
    void clear() {
        handler.removeCallbacksAndMessages(null);
    }

    /** Starts afresh, with no task waiting. */
    void reset() {
        clear();
    }
}
