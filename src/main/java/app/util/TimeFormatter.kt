package app.util

/** Formats one part of a time (hours, minutes, seconds...) as at least two digits: 5 gives "05". */
object TimeFormatter {
    @JvmStatic
    fun format(value: Long): String = if (value in 0..9) "0$value" else value.toString()
}
