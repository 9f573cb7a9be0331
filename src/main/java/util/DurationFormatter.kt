package util

import app.util.TimeFormatter

/** Formats a duration in seconds as mm:ss, or hh:mm:ss from one hour on: 3725 gives "01:02:05". */
object DurationFormatter {
    @JvmStatic
    fun format(seconds: Long): String {
        val time = TimeFormatter.format(seconds / 60 % 60) + ":" + TimeFormatter.format(seconds % 60)
        return if (seconds >= 3600) TimeFormatter.format(seconds / 3600) + ":" + time else time
    }
}
