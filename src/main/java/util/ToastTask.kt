package util

import android.content.Context
import android.widget.Toast
import app.util.ToastUtils

/** Shows a toast for the given duration (Toast.LENGTH_SHORT/LENGTH_LONG) when run on the main thread. */
class ToastTask(private val context: Context, private val msg: String?, private val duration: Int) : Runnable {
    override fun run() {
        // Cancels the previous stored toast so messages do not stack up.
        ToastUtils.toast?.cancel()
        val toast = Toast.makeText(context, msg, duration)
        ToastUtils.toast = toast
        toast.show()
    }
}
