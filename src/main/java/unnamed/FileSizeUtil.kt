/*
 * Formats a byte count in the largest unit that fits, with one decimal.
 */
package unnamed

import com.blankj.utilcode.util.ConvertUtils

/** File sizes as shown in the file lists, such as "1.5MB". */
object FileSizeUtil {
    @JvmStatic
    fun formatSize(size: Long): String = ConvertUtils.byte2FitMemorySize(size, 1)
}
