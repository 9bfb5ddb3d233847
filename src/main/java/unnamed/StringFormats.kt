/*
 * Only the unit depends on bytes, and the size text comes from the caller, so 2048 with "2" and "
 * " gives "2 KB".
 */
package unnamed

/** The unit of a byte size, as SizeFormatter writes it; withSize puts the size and separator before it. */
object StringFormats {
    fun format(bytes: Long, size: String, separator: String, withSize: Boolean): String {
        val unit = SizeFormatter.formatSizeWithUnit(bytes)[1]
        return if (withSize) size + separator + unit else unit
    }
}
