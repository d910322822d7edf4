/*
 * Runs a task when the main looper's queue goes idle, with a delayed runnable as a backup (5000 ms
 * by default). Whichever path fires first cancels the other, and stop cancels both.
 */
package com.didi.sdk.foundation.push.didi.util

import android.os.Looper
import android.os.MessageQueue
import com.didi.sdk.foundation.push.PushLogger
import com.didi.sdk.tools.utils.HandlerUtils

class IdleWorker @JvmOverloads constructor(private val task: Task,
                 private val backupDelayTimeMs: Long = BACKUP_EXECUTE_DELAY_TIME_MS
) : MessageQueue.IdleHandler {

    private var backUpRunnable: Runnable? = null

    fun start() {
        // Calling stop first keeps a repeated start from leaving an old runnable or a second idle
        // handler registered.
        stop()
        val backUpRunnable = Runnable {
            PushLogger.w("PushConnService -> ", "IdleWorker backup execute")
            Looper.getMainLooper().queue.removeIdleHandler(this)
            task.execute()
        }
        HandlerUtils.postDelayed(backUpRunnable, backupDelayTimeMs)
        this.backUpRunnable = backUpRunnable
        Looper.getMainLooper().queue.addIdleHandler(this)
    }

    fun stop() {
        backUpRunnable?.let { HandlerUtils.removeCallbacks(it) }
        Looper.getMainLooper().queue.removeIdleHandler(this)
    }

    override fun queueIdle(): Boolean {
        backUpRunnable?.let { HandlerUtils.removeCallbacks(it) }
        task.execute()
        // Returning false unregisters this handler, so idleness triggers the task only once per
        // start.
        return false
    }

    interface Task {
        fun execute()
    }

    companion object {
        private const val BACKUP_EXECUTE_DELAY_TIME_MS = 5000L
    }

}
