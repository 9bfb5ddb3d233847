/*
 * Delegates to SizeTextHelper, so 2048 bytes gives ("2.0", "KB").
 */
package unnamed

/** A junk size in bytes as its number and unit. */
object RubbishFormatter {
    fun format(bytes: Long): Pair<String, String> = SizeTextHelper.instance.splitParts(bytes)
}
