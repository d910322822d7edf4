/*
 * Immutable task outcome holding either a value or the error that made the task fail. The two of
 * factories choose which field to fill by argument type. isSuccess tests only that error is null,
 * so a null value still counts as success.
 */
package com.didi.sdk.foundation.tts.queue;

public final class TaskResult<T> {

    /**
     * 任务返回值
     */
    public final T value;

    /**
     * 任务失败时的异常，为 null 表示成功。
     */
    public final Throwable error;


    private TaskResult(T value) {
        this.value = value;
        this.error = null;
    }

    private TaskResult(Throwable error) {
        this.value = null;
        this.error = error;
    }

    public static <T> TaskResult<T> of(T value) {
        return new TaskResult<>(value);
    }

    public static <T> TaskResult<T> of(Throwable e) {
        return new TaskResult<>(e);
    }

    public boolean isSuccess() {
        return this.error == null;
    }

    public interface ResultCallback<T> {
        void onResult(T result);
    }
}
