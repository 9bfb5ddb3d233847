/*
 * Returns the first element of SizeFormatter's split size, which is the number.
 */
package unnamed

/** The number part of a byte size, as SizeFormatter writes it. */
object FileSizeFormatter {
    fun format(bytes: Long): String = SizeFormatter.formatSizeWithUnit(bytes)[0]
}
