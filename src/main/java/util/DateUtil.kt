package util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Shows the backend's epoch-millisecond times. */
object DateUtil {
    /** A time with its date, e.g. "2024-05-01 08:30". */
    @JvmStatic
    fun format(millis: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(millis))

    /** The date alone, e.g. "2024-05-01". */
    @JvmStatic
    fun formatDate(millis: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(millis))
}
