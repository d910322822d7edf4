/*
 * Holds two shared executors: a bounded pool sized from the CPU count for general background
 * tasks, and a single-thread executor that runs its tasks one at a time in submission order.
 */
package com.weltetor.didispeech.framework.utils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ThreadPools {
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Clamps the CPU count minus one into 2..4: 8 cores gives 4, 2 cores gives 2; the maximum is
     * 2n+1, so 17 on 8 cores.
     */
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    private static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;
    private static final int KEEP_ALIVE_SECONDS = 30;
    private static final BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<>(128);
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "VoiceAssistant #" + this.threadNumber.getAndIncrement());
        }
    };
    public static final Executor threadPoolExecutor;
    public static final Executor singleThreadExecutor;

    static {
        // Extra threads start only once the 128-slot queue is full; with all threads busy and the
        // queue full, the default policy throws RejectedExecutionException, and idle core threads
        // exit after 30 seconds.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, taskQueue, threadFactory);
        executor.allowCoreThreadTimeOut(true);
        threadPoolExecutor = executor;
        singleThreadExecutor = Executors.newSingleThreadExecutor();
    }
}
