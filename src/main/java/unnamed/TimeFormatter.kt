/*
 * Each call builds its own SimpleDateFormat or Calendar, so nothing is shared between threads. All
 * three read the date in the device's default time zone and locale.
 */
package unnamed

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Date and time text. */
object TimeFormatter {
    @JvmStatic
    fun format(millis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))

    /** The hour of the day, 0 to 23. */
    @JvmStatic
    fun hour(date: Date): Int = Calendar.getInstance().apply { time = date }[Calendar.HOUR_OF_DAY]

    @JvmStatic
    fun minute(date: Date): Int = Calendar.getInstance().apply { time = date }[Calendar.MINUTE]
}
