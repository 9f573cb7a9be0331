/*
 * Chooses dark or light status bar icons from the brightness of the given colour, and does nothing
 * when the view's context is not an Activity.
 */
package util

import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.view.WindowInsetsControllerCompat

/**
 * 设置页面状态栏文字（图标）的颜色：浅色文字或深色文字，按传入颜色的明暗选择
 */
fun View.changeStatusBarTextColor(@ColorInt color: Int) {
    val window = (context as? Activity)?.window ?: return
    // Pure red gives 255*299/1000 = 76, below 128, so light is false and dark icons are chosen.
    val light = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000 >= 128
    WindowInsetsControllerCompat(window, this).isAppearanceLightStatusBars = !light
}
