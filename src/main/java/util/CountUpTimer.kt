package util

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * Counts the milliseconds since start() on the given looper and reports them once a second.
 * start() goes on from elapsed unless startTime was cleared; isPlay = false stops the ticks.
 */
class CountUpTimer(looper: Looper) {

    interface TimerListener {
        fun onTick(millis: Long)
    }

    var listener: TimerListener? = null

    /** The clock time (elapsedRealtime) that counting started from; null before start(). */
    var startTime: Long? = null

    var elapsed = 0L

    var isPlay = false

    private val handler = Handler(looper)

    private val tick = object : Runnable {
        override fun run() {
            if (!isPlay) return
            elapsed = SystemClock.elapsedRealtime() - startTime!!
            listener?.onTick(elapsed)
            handler.postDelayed(this, 1000L)
        }
    }

    fun start() {
        handler.removeCallbacks(tick)
        if (startTime == null || !isPlay) startTime = SystemClock.elapsedRealtime() - elapsed
        isPlay = true
        handler.post(tick)
    }
}
