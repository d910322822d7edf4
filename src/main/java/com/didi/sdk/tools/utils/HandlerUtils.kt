/*
 * Lazily creates shared thread pools and a main-thread Handler that other code submits work to.
 * Each pool's factory names its threads with a prefix plus a counter, sets a priority, and reports
 * uncaught exceptions to Omega under that prefix. Tasks refused by the io or scheduled pool go to
 * ExecutorFallback, while those refused by the background pool run on the submitting thread.
 */
package com.didi.sdk.tools.utils

import android.os.Handler
import android.os.Looper
import com.didichuxing.omega.sdk.Omega
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicLong

/**
 * A class deal with ThreadPool and Handler things
 */

object HandlerUtils {

    /**
     * Supplies the suffix for io thread names, so the first thread is "kf-io1".
     */
    private val IO_THREAD_COUNTER by lazy { AtomicLong(1) }
    private val coreCount by lazy { Runtime.getRuntime().availableProcessors() }
    /**
     * On a 4-core device this gives 9, the background pool's ceiling and the scheduled pool's core
     * size.
     */
    private val maxPoolSize by lazy { coreCount * 2 + 1 }

    private val BACKGROUND_EXECUTOR_THREAD_COUNTER by lazy { AtomicLong(1) }
    private val SCHEDULE_THREAD_COUNTER by lazy { AtomicLong(1) }
    private val SEQUENCE_EXECUTOR_THREAD_COUNTER by lazy { AtomicLong(1) }

    val ioExecutor by lazy {
        // One worker and a 1024-slot queue, so io tasks run one at a time in order; a submission
        // that finds the queue full is rejected to the fallback.
        ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue(1024),
            ThreadFactory { runnable ->
                Thread(runnable, "kf-io${IO_THREAD_COUNTER.getAndIncrement()}").also {
                    it.priority = Thread.MIN_PRIORITY
                    it.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> Omega.trackError("kf-io", e) }
                }
            },
            RejectedExecutionHandler { runnable, _ -> ExecutorFallback.execute(runnable) })
    }

    val backgroundExecutor by lazy {
        // With 4 cores this keeps 5 threads; up to 4 extra start only after 128 tasks are queued,
        // and each extra thread ends after 1 idle second.
        ThreadPoolExecutor(coreCount + 1, maxPoolSize, 1L, TimeUnit.SECONDS, LinkedBlockingQueue(128),
            ThreadFactory { runnable ->
                Thread(runnable, "kf-executor${BACKGROUND_EXECUTOR_THREAD_COUNTER.getAndIncrement()}").also {
                    it.priority = Thread.MAX_PRIORITY
                    it.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> Omega.trackError("kf-executor", e) }
                }
            },
            // Rejected tasks run on the calling thread
            RejectedExecutionHandler { runnable, _ -> runnable.run() })
    }

    val handler by lazy { Handler(Looper.getMainLooper()) }

    /** Runs the task on the main thread. */
    @JvmStatic
    fun post(task: () -> Unit) {
        // The lambda is wrapped in a new Runnable on each call, so removeCallbacks cannot cancel a
        // task posted here.
        handler.post(task)
    }

    @JvmStatic
    fun postDelayed(runnable: Runnable, delayMillis: Long) {
        handler.postDelayed(runnable, delayMillis)
    }

    @JvmStatic
    fun removeCallbacks(runnable: Runnable) {
        // Drops only pending posts of this same Runnable instance, such as one given to
        // postDelayed.
        handler.removeCallbacks(runnable)
    }

    val scheduledExecutor by lazy {
        ScheduledThreadPoolExecutor(maxPoolSize,
            ThreadFactory { runnable ->
                Thread(runnable, "kf-schedule${SCHEDULE_THREAD_COUNTER.getAndIncrement()}").also {
                    it.priority = Thread.NORM_PRIORITY
                    it.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> Omega.trackError("kf-schedule", e) }
                }
            },
            RejectedExecutionHandler { runnable, _ -> ExecutorFallback.execute(runnable) })
    }

    val sequenceExecutor by lazy {
        // Its queue has no bound, so tasks run one by one in submission order.
        Executors.newSingleThreadExecutor { runnable ->
            Thread(runnable, "kf-sequence${SEQUENCE_EXECUTOR_THREAD_COUNTER.getAndIncrement()}").also {
                it.priority = Thread.NORM_PRIORITY
                it.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> Omega.trackError("kf-sequence", e) }
            }
        }
    }
}
