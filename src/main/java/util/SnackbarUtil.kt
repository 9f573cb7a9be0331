package util

import android.graphics.Color
import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * Shows an exam or PK result at the bottom of a screen: green when passed or won, red when not,
 * blue for a draw (null).
 */
object SnackbarUtil {
    @JvmStatic
    fun show(view: View, text: String, passed: Boolean?) {
        val snackbar = Snackbar.make(view, text, Snackbar.LENGTH_LONG)
        snackbar.view.setBackgroundColor(Color.parseColor(if (passed == null) "#217FF3" else if (passed) "#5FC363" else "#F15555"))
        snackbar.setTextColor(Color.WHITE)
        snackbar.show()
    }
}
