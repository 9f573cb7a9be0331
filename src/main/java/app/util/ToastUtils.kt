package app.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/**
 * Shows one toast at a time: a new message cancels the one still showing. Calls from other
 * threads are posted to the main thread.
 */
object ToastUtils {
    @JvmField
    var toast: Toast? = null

    @JvmStatic
    fun show(context: Context, msg: String?) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post { show(context, msg) }
            return
        }
        toast?.cancel()
        toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT).also { it.show() }
    }

    @JvmStatic
    fun showToast(context: Context, msg: String?) = show(context, msg)
}
