package com.didi.sdk.tools.utils

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

/**
 * Runs the tasks that a full executor of HandlerUtils rejects, on a pool made at the first
 * rejection, so that no task is lost.
 */
object ExecutorFallback {

    private val FALLBACK_THREAD_COUNTER by lazy { AtomicLong(1) }

    private val executor by lazy {
        ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue<Runnable>()) { runnable ->
            Thread(runnable, "kf-fallback${FALLBACK_THREAD_COUNTER.getAndIncrement()}")
        }
    }

    @JvmStatic
    fun execute(runnable: Runnable) {
        executor.execute(runnable)
    }
}
