/*
 * Process-wide singleton that queues TTS tasks by priority and owns the single dispatcher thread
 * that plays them. add restarts the dispatcher if it is not running, then stamps each task with
 * this pool and a rising sequence number. It hands the task to enqueue, which compares its
 * priority with the playing task through a lookup table. The result is to interrupt the current
 * task, queue behind it, or drop the new task. Text tasks also get a timeout scaled by text
 * length. Other methods list queued tasks by filter or tag and cancel current and queued tasks;
 * stop quits the thread, empties the queue and resets the sequence.
 */
package com.didi.sdk.foundation.tts.queue;

import android.text.TextUtils;

import com.didi.sdk.foundation.tts.TtsLog;
import com.didi.sdk.foundation.tts.task.TextTask;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class TaskPool {

    /**
     * 默认tts requester 默认超时时间
     */
    private static final int DEFAULT_TIMEOUT_MS = 30000;

    /**
     * 每个字:float  0.6 f
     * 字数 * 0.6 秒
     */
    private static final float DEFAULT_SPEECH_FACTOR = 0.6f;

    private static final int MILLIS_PER_SECOND = 1000;

    /**
     * 行：新任务与当前任务的优先级关系（0 相等，1 更高，2 更低）；列：新任务的优先级值；
     * 值：1 打断当前任务并入队，0 入队，-1 丢弃
     */

    private static final int[][] PRIORITY_TABLE = new int[][]{
            {1, 0, 1, 0, 0},
            {1, 1, 1, 1, 1},
            {-1, 0, -1, 0, 0}
    };

    /**
     * Building the instance runs the constructor, so the dispatcher thread starts when this class
     * is first loaded.
     */
    private static final TaskPool INSTANCE = new TaskPool();

    /**
     * Task sequence generator
     */
    private final AtomicInteger sequence = new AtomicInteger();
    /**
     * Ordering comes from Task's natural ordering; the dispatcher blocks on this same queue.
     */
    private final PriorityBlockingQueue<Task<?, ?>> queue = new PriorityBlockingQueue<>();
    private TaskDispatcher dispatcher;
    /**
     * Set true only after a dispatcher started successfully; while false, add returns null.
     */
    private boolean alive = false;
    private static float speechFactor = DEFAULT_SPEECH_FACTOR;

    private TaskPool() {
        startThread();
    }

    public static TaskPool getInstance() {
        return INSTANCE;
    }

    /**
     * Null-safe equality: two nulls are equal, and otherwise a's equals decides.
     */
    public static boolean isEqual(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    private synchronized void startThread() {
        // Stopping first quits any previous dispatcher and clears the queue, so a restart discards
        // tasks still waiting.
        stop();
        try {
            dispatcher = new TaskDispatcher(queue);
            dispatcher.start();
            alive = true;
        } catch (Exception e) {
            TtsLog.error("TaskPool: failed to start thread. ", e);
            // On failure stop leaves alive false, so later add calls return null until a restart
            // succeeds.
            stop();
        }
    }

    /**
     * 检查调度线程是否在运行
     *
     * @return 返回线程状态
     */
    private boolean isThreadAlive() {
        if (dispatcher == null || !dispatcher.isRunning()) {
            TtsLog.info("TaskPool:  restart thread");
            return false;
        } else {
            return true;
        }
    }

    public synchronized void stop() {
        alive = false;
        if (dispatcher != null) {
            // 停止调度线程
            dispatcher.quit();
        }
        queue.clear();
        sequence.set(0);
        TtsLog.info("TaskPool: stop thread");
    }

    private int nextSequence() {
        return sequence.incrementAndGet();
    }

    public <I, O> Task<I, O> add(Task<I, O> task) {
        // The restart check runs before the null and priority checks, so even a rejected call can
        // restart the thread.
        if (!isThreadAlive()) {
            startThread();
        }
        if (task == null) {
            return null;
        }
        if (!alive) {
            return null;
        }
        // INVALID tasks are rejected before a sequence number is consumed.
        if (task.getPriority().getValue() == Priority.INVALID.getValue()) {
            return null;
        }
        task.setTaskPool(this);
        task.setSequence(nextSequence());
        return enqueue(task);
    }

    private <I, O> Task<I, O> enqueue(Task<I, O> task) {
        int state = 0;
        Task<?, ?> currentTask = dispatcher.getCurrentTask();
        if (currentTask != null) {
            int position = 0;
            Priority taskPriority = task.getPriority();
            Priority currentTaskPriority = currentTask.getPriority();
            // Position 1 means the new task's value is higher, 2 means lower, 0 means equal.
            if (taskPriority.getValue() > currentTaskPriority.getValue()) {
                position = 1;
            } else if (taskPriority.getValue() != currentTaskPriority.getValue()) {
                position = 2;
            }
            // The priority value indexes the column, so it must lie in 0 to 4. Example: equal
            // priorities with value 2 give row 0, column 2, so state 1 interrupts the current
            // task. A lower priority with value 0 gives row 2, column 0, so state -1 drops it.
            state = PRIORITY_TABLE[position][task.getPriority().getValue()];
            TtsLog.info("TaskPool currentTaskPriority:" + currentTaskPriority + ", taskPriority:" + taskPriority + "，状态 " + state + "， size "
                    + queue.size());
            if (state == 1) {
                TtsLog.info("TaskPool: data break");
                // The current task is cancelled and the new one queued; which task plays next
                // still follows the queue's priority order.
                currentTask.cancel();
                queue.add(task);
            }
            if (state == -1) {
                TtsLog.info("TaskPool: data throw");
            }
        }
        // State stays 0 when nothing is playing, so an idle dispatcher always gets the task
        // queued.
        if (state == 0) {
            queue.add(task);
        }

        // A dropped task is not queued but is still returned and still receives a timeout.
        if (task instanceof TextTask) {
            String tts = ((TextTask) task).getText();
            // Timeout in seconds is ceil(length × factor). Example: 4 characters × 0.6 = 2.4,
            // ceiling 3, so 3000 ms; empty text gives 0 ms, and null text the default 30 s.
            double ttsSpeechTimeout = tts != null ? Math.ceil(tts.length() * speechFactor)
                    : DEFAULT_TIMEOUT_MS / MILLIS_PER_SECOND;
            task.setTimeout((long) (ttsSpeechTimeout * MILLIS_PER_SECOND),
                    TimeUnit.MILLISECONDS);
        }
        return task;
    }

    public List<Task<?, ?>> getAllTasks() {
        return getTasks(new TaskFilter() {
            @Override
            public boolean accept(Task<?, ?> task) {
                return true;
            }
        });
    }

    /**
     * Iterates under the queue's monitor and returns a new LinkedList; PriorityBlockingQueue
     * iteration follows no particular order, so the list is not in priority order.
     */
    public List<Task<?, ?>> getTasks(TaskFilter filter) {
        List<Task<?, ?>> tasks = new LinkedList<>();
        synchronized (queue) {
            for (Task<?, ?> task : queue) {
                if (filter.accept(task)) {
                    tasks.add(task);
                }
            }
            return tasks;
        }
    }

    public List<Task<?, ?>> getTasksByTag(final Object tag) {
        return getTasks(new TaskFilter() {
            @Override
            public boolean accept(Task<?, ?> task) {
                // The tag is compared with the boxed hashCode, so only an Integer tag equal to a
                // task's hash matches.
                return isEqual(task.hashCode(), tag);
            }
        });
    }

    public void cancelAll() {
        TtsLog.info("TaskPool stop all task");
        // A null filter cancels the playing task unconditionally.
        cancelCurrent(null);
        for (Task<?, ?> task : queue) {
            if (!TextUtils.isEmpty(task.getKey())) {
                if (task instanceof TextTask) {
                }
            }
        }
        // Queued tasks are removed without cancel being called on them.
        queue.clear();
    }

    /**
     * 取消当前正在执行的任务
     *
     * @param filter task过滤器
     * @return 是否成功
     */
    private boolean cancelCurrent(TaskFilter filter) {
        if (dispatcher != null) {
            Task<?, ?> task = dispatcher.getCurrentTask();
            if (task != null) {
                if (filter == null || filter.accept(task)) {
                    task.cancel();
                    return true;
                }
            }
        }
        return false;
    }

    public void cancel(TaskFilter filter) {
        synchronized (queue) {
            // Queued tasks are scanned only when the playing task did not match; if it matched,
            // queued tasks are left untouched.
            if (filter != null && !cancelCurrent(filter)) {
                for (Task<?, ?> task : queue) {
                    if (filter.accept(task)) {
                        task.cancel();
                    }
                }
            }
        }
    }

    public void cancelByTag(final Object tag) {
        TtsLog.info("TaskPool stop by tag " + tag);
        cancel(new TaskFilter() {
            @Override
            public boolean accept(Task<?, ?> task) {
                // A null tag matches no task, so nothing is cancelled.
                if (tag != null) {
                    return isEqual(tag, task.hashCode());
                }
                return false;
            }
        });
    }

    /**
     * Predicate used to select tasks for listing and cancelling.
     */
    public interface TaskFilter {
        boolean accept(Task<?, ?> task);
    }

}
