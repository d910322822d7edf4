package com.didi.safety.onesdk.common;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * Countdown driven by a Handler on the creating thread's Looper. Each tick re-schedules itself
 * against a fixed stop time, so a slow onTick does not delay onFinish.
 */
public abstract class CountDownTimer {

    /**
     * Total duration of the countdown in millis.
     */
    private final long millisInFuture;

    /**
     * The interval in millis that the user receives callbacks
     */
    private final long countDownInterval;

    /**
     * Absolute end time on the elapsedRealtime clock, set by start(), so changes to the wall clock
     * do not affect it.
     */
    private long stopTimeMillis;

    // 是否取消
    private boolean cancelled = false;

    private static final int MSG = 1;

    /**
     * @param millisInFuture The number of millis in the future from the call
     *   to {@link #start()} until the countdown is done and {@link #onFinish()}
     *   is called.
     * @param countDownInterval The interval along the way to receive
     *   {@link #onTick(long)} callbacks.
     */
    public CountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    /**
     * Cancel the countdown.
     */
    public final synchronized void cancel() {
        // handleMessage checks this flag under the same lock, so a message already taken from the
        // queue before removeMessages still does nothing.
        cancelled = true;
        handler.removeMessages(MSG);
    }

    /**
     * Start the countdown.
     */
    public final synchronized CountDownTimer start() {
        cancelled = false;
        // A zero or negative duration calls onFinish at once on the caller's thread, with no
        // onTick.
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        // 获取预估停止的时间
        stopTimeMillis = SystemClock.elapsedRealtime() + millisInFuture;
        // The first message has no delay, so the first onTick comes right after start.
        handler.sendMessage(handler.obtainMessage(MSG));
        return this;
    }


    /**
     * Callback fired on regular interval.
     * @param millisUntilFinished The amount of time until finished.
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish();

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Shares the monitor with start and cancel, so a tick cannot interleave with them.
            synchronized (CountDownTimer.this) {
                if (cancelled) {
                    return;
                }
                long millisLeft = stopTimeMillis - SystemClock.elapsedRealtime();
                // 剩余时间 为0或小于0，结束该消息任务
                if (millisLeft <= 0) {
                    // No final onTick with zero remaining is sent before onFinish.
                    onFinish();
                } else {
                    // Example with interval 1000: if onTick takes 300 ms, the next tick is in 700
                    // ms; if it takes 2300 ms, the delay goes to -1300, then the loop raises it to
                    // 700, skipping missed ticks.
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);
                    // 确定下次消息的时间
                    long delay = countDownInterval - (SystemClock.elapsedRealtime() - lastTickStart);
                    // 保证该消息的时间大于0
                    while (delay < 0) delay += countDownInterval;
                    // 不晚于停止时间
                    delay = Math.min(delay, stopTimeMillis - SystemClock.elapsedRealtime());
                    // 再次发送对应的消息
                    sendMessageDelayed(obtainMessage(MSG), delay);
                }
            }
        }
    };
}
