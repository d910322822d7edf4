/*
 * A one-shot timer that calls onFinish once after mMillisInFuture, measured on elapsedRealtime.
 * start arms it by posting a message that the handler re-posts with the time still left. cancel
 * sets a flag and removes queued messages. Both methods and the handler lock the timer instance.
 */
package com.didi.drn.util

import android.os.Handler
import android.os.Message
import android.os.SystemClock
import android.util.Log

abstract class DRNCountDownTimer(private val mMillisInFuture: Long) {

    private var mStopTimeInFuture: Long = 0
    private var mCancelled = false
    abstract fun onFinish()


    @Synchronized
    fun cancel() {
        mCancelled = true
        mHandler.removeMessages(MSG)
    }

    @Synchronized
    fun start(): DRNCountDownTimer {
        mCancelled = false
        // A zero or negative duration finishes synchronously on the caller's thread and posts
        // nothing.
        if (mMillisInFuture <= 0) {
            onFinish()
            return this
        }
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture
        // The first message goes out at once; the handler then reposts itself delayed by the
        // remaining time, roughly 3000 ms for a 3000 ms timer.
        mHandler.sendMessage(mHandler.obtainMessage(MSG))
        return this
    }

    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            synchronized(this@DRNCountDownTimer) {
                // Guards against a message already being handled when cancel removed the queued
                // ones.
                if (mCancelled) {
                    return
                }
                val millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime()
                Log.d("TAG", "handleMessage() called$msg${Thread.currentThread()}")
                if (millisLeft <= 0) {
                    onFinish()
                } else {
                    sendMessageDelayed(obtainMessage(MSG), millisLeft)
                }
            }
        }
    }

    companion object {
        private const val MSG = 1
    }

}
