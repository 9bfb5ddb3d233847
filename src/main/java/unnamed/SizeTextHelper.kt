/*
 * Only the companion's instance exists; splitParts turns SizeFormatter's two-element array into a
 * Pair of number and unit.
 */
package unnamed

/** Splits a byte size into its number and unit for display, e.g. 1536 to ("1.5", "KB"). */
class SizeTextHelper private constructor() {
    fun splitParts(size: Long): Pair<String, String> {
        val parts = SizeFormatter.formatSizeWithUnit(size)
        return Pair(parts[0], parts[1])
    }

    companion object {
        @JvmStatic
        val instance = SizeTextHelper()
    }
}
