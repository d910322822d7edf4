package com.didi.sdk.foundation.tts.queue;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

/**
 * A task of the TaskPool: the dispatcher thread runs onPrepare, prepareSource (when there is a
 * source), play and finish, one task at a time. Tasks are ordered by priority, the higher first,
 * then by the order they were added. A task's timeout counts from when it is queued; a task
 * cancelled or timed out before its turn is skipped.
 *
 * @param <I> what the task plays
 * @param <O> what playing it gives
 */
public abstract class Task<I, O> implements Comparable<Task<?, ?>> {

    protected final I input;
    private final Priority priority;
    /** Where the task's data comes from, if it has to be fetched before it plays. */
    protected String source;
    private TaskPool taskPool;
    private int sequence;
    /** When the pool queued the task, -1 before; the timeout counts from then, -1 for none. */
    private volatile long queuedAt = -1;
    private volatile long timeoutMillis = -1;
    private volatile boolean cancelled;
    private volatile boolean finished;
    private volatile boolean stopped;

    protected Task(I input, Priority priority) {
        this.input = input;
        this.priority = priority;
    }

    /** Plays the task on the dispatcher thread and returns once it has ended. */
    public abstract void play() throws Exception;

    /** Called on the dispatcher thread before the task plays. */
    public void onPrepare() {
    }

    /** Fetches the source before the task plays. */
    public void prepareSource() {
    }

    /** Called when the task is cancelled; a playing task should end play() soon. */
    protected void onCancel() {
    }

    public void cancel() {
        cancelled = true;
        onCancel();
    }

    /** Called instead of playing when the task's turn comes after it was cancelled or timed out. */
    public void skip() {
        stopped = true;
    }

    public void finish() {
        finished = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isStopped() {
        return stopped;
    }

    public boolean isTimeout() {
        return queuedAt >= 0 && timeoutMillis >= 0
                && SystemClock.elapsedRealtime() > queuedAt + timeoutMillis;
    }

    public void setTimeout(long timeout, TimeUnit unit) {
        timeoutMillis = unit.toMillis(timeout);
    }

    public Priority getPriority() {
        return priority;
    }

    public String getKey() {
        return input == null ? null : input.toString();
    }

    void setTaskPool(TaskPool taskPool) {
        this.taskPool = taskPool;
    }

    void setSequence(int sequence) {
        this.sequence = sequence;
        queuedAt = SystemClock.elapsedRealtime();
    }

    @Override
    public int compareTo(Task<?, ?> other) {
        if (priority.getValue() != other.priority.getValue()) {
            return other.priority.getValue() - priority.getValue();
        }
        return Integer.compare(sequence, other.sequence);
    }
}
