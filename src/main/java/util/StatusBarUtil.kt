package util

import android.app.Activity
import android.view.View
import androidx.annotation.ColorInt

/**
 * Status bar helpers for a page's root view.
 */
object StatusBarUtil {
    @JvmStatic
    fun setColor(view: View, @ColorInt color: Int) {
        (view.context as? Activity)?.window?.statusBarColor = color
    }

    /** Pads the top of the view by the status bar's height (fit true) or removes that padding. */
    @JvmStatic
    fun fitStatusBar(view: View, fit: Boolean) {
        val id = view.resources.getIdentifier("status_bar_height", "dimen", "android")
        val top = if (fit && id > 0) view.resources.getDimensionPixelSize(id) else 0
        view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
    }
}
