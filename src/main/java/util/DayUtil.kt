package util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Today's date as "yyyy-MM-dd", the form the once-a-day home tip is recorded under. */
object DayUtil {
    @JvmStatic
    fun today(): String = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())
}
