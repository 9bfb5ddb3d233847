package unnamed

import java.util.Locale

/** Splits a byte size into its number and unit for display, e.g. 1536 to ("1.5", "KB"). */
class TimeTextHelper private constructor() {
    fun splitParts(size: Long): Pair<String, String> {
        var value = size.toDouble()
        var unit = 0
        while (value >= 1024 && unit < UNITS.size - 1) {
            value /= 1024
            unit++
        }
        return Pair(String.format(Locale.US, "%.1f", value), UNITS[unit])
    }

    companion object {
        private val UNITS = arrayOf("B", "KB", "MB", "GB", "TB")

        @JvmStatic
        val instance = TimeTextHelper()
    }
}
