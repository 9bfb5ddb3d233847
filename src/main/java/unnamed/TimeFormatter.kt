package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Date and time text. */
object TimeFormatter {
    @JvmStatic
    fun format(millis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))
}
