/*
 * Counts an integer toward zero once per second on the main thread, reporting each value to a
 * TickListener. start clears any pending ticks and posts a TickRunnable; each run reports the
 * value, finishes at zero, or steps one closer and reposts itself aligned to whole seconds of
 * uptime. stop2 and its aliases set the stopped flag shared with the runnable and clear the
 * handler's queue.
 */
package com.example.pklibrary.utils

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

class TimeUtil {

    // 停止时置为true
    private var stopped = false
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
    @JvmField
    var listener: TickListener? = null

    private var startValue = -1
    private var endValue = -1
    private var currentValue = -1

    inner class TickRunnable : Runnable {
        override fun run() {
            // A run that finds the flag set reports stop and posts nothing further.
            if (stopped) {
                listener?.stop()
                return
            }
            listener?.onTick(currentValue)
            if (currentValue == endValue) {
                stopped = true
                listener?.onFinish()
                return
            }
            if (startValue < endValue) {
                currentValue++
            } else {
                currentValue--
            }

            // The delay reaches the next whole second of uptime: at 12,345ms it waits 655ms, so
            // ticks stay on second boundaries.
            handler.postDelayed(
                this,
                1000L - SystemClock.uptimeMillis() % 1000L
            )
        }
    }


    // 停止计时
    fun stop2() {
        stopped = true
        handler.removeCallbacksAndMessages(null)
        listener?.stop()
    }


    // The names that callers also give stop2 and start.
    fun stop() = stop2()

    fun cancel() = stop2()

    fun countdown(time: Int) = start(time)

    fun start(time: Int) {
        handler.removeCallbacksAndMessages(null)
        stopped = false
        // A zero start reports a single onTick(0) and returns without calling onFinish.
        if (time == 0) {
            listener?.onTick(time)
            return
        }

        // start(3) ticks 3, 2, 1, 0 and then calls onFinish; start(-2) counts up -2, -1, 0,
        // because startValue is below endValue.
        startValue = time
        endValue = 0
        currentValue = time
        handler.postDelayed(
            TickRunnable(),
            1000 - SystemClock.uptimeMillis() % 1000
        )
    }


    fun setListener(listener: TickListener) {
        this.listener = listener
    }
    
    interface TickListener {
        fun stop()
        
        fun onTick(valu: Int)
        fun onFinish()
    }
}
