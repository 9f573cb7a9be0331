package common

import android.content.Context
import app.analytics.EventTracker

/** Records that the study notice (学习须知) was opened from the home guide layer. */
object NoticeUtil {
    @JvmStatic
    fun onNoticeOpened(context: Context) {
        EventTracker.logEvent("home", "home_notice")
    }
}
