/*
 * Background worker thread that drains a blocking task queue one task at a time. For each task
 * taken it first checks whether the task is stale and skips it if so. Otherwise it stores the task
 * as the current task and calls onPrepare, prepareSource (only when the source text is non-empty),
 * play and finish, in that order. The pool reads the current task to compare priorities and to
 * cancel it. quit sets a stop flag and interrupts the thread; an interrupt ends the loop only when
 * that flag is set.
 */
package com.didi.sdk.foundation.tts.queue;

import android.text.TextUtils;

import com.didi.sdk.foundation.tts.TtsLog;

import java.util.concurrent.BlockingQueue;

/**
 * 任务调度器
 */
final class TaskDispatcher extends Thread {

    private final BlockingQueue<Task<?, ?>> taskQueue;
    private volatile boolean stopped = false;
    /**
     * True once start has launched the thread; set back to false when the thread catches an
     * interrupt, so TaskPool.isThreadAlive then reports a dead thread.
     */
    private volatile boolean running = false;
    private Task<?, ?> currentTask;

    public TaskDispatcher(BlockingQueue<Task<?, ?>> queue) {
        this.taskQueue = queue;
    }

    @Override
    public synchronized void start() {
        super.start();
        running = true;
    }

    // 放弃当前线程
    public void quit() {
        // The flag must be set before interrupting, so the catch block sees it and returns instead
        // of looping again.
        stopped = true;
        interrupt();
    }

    public boolean isRunning() {
        return running;
    }

    public Task<?, ?> getCurrentTask() {
        return this.currentTask;
    }

    @Override
    public void run() {

        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

        while (true) {
            try {
                Task<?, ?> task = null;
                task = takeTask();//从队列中取出任务
                if (task != null) {
                    currentTask = task;
                    prepareTask();//准备任务
                    playTask();
                    finishTask();
                }
            } catch (InterruptedException e) {
                /*
                 * We may have been interrupted because it was time to quit.
                 */
                TtsLog.error("Dispatcher interrupted ", e);
                // An interrupt can arrive mid-task, so the task still gets finish and the current
                // slot is cleared.
                finishTask();
                running = false;
                if (stopped) {
                    return;
                }
            } catch (RuntimeException e) {
                TtsLog.error("Dispatcher：prepare error, ", e);
                // A runtime failure in takeTask or prepareTask still finishes the current task,
                // and the loop keeps serving the queue.
                finishTask();
            }
        }
    }

    private Task<?, ?> takeTask() throws InterruptedException {
        Task<?, ?> task = taskQueue.take();
        // A task that is cancelled, timed out, finished or stopped before its turn gets skip
        // instead of play; returning null makes the loop go on to the next take.
        if (task.isCancelled() || task.isTimeout() || task.isFinished()
                || task.isStopped()) {
            TtsLog.info("Dispatcher：cancel or timeout " + task.isCancelled() + "," +
                    task.isTimeout());
            task.skip();
            task = null;
        }
        return task;
    }

    /**
     * 准备任务，在真正执行task之前调用
     */
    private void prepareTask() {
        if (currentTask != null) {
            currentTask.onPrepare();
            if (!TextUtils.isEmpty(currentTask.source)) {
                currentTask.prepareSource();
            }
        }
    }

    /**
     * 执行当前的任务
     */
    private void playTask() {
        try {
            // Catching Throwable ensures that a failure during playback still reaches finishTask.
            currentTask.play();
        } catch (Throwable e) {
            TtsLog.error("Dispatcher：end play error, ", e);
        }
    }

    /* finish当前task */
    private void finishTask() {
        if (currentTask != null) {
            currentTask.finish();
        }
        currentTask = null;
    }

}
