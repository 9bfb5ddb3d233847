/*
 * Queries MediaStore on a new thread for each execute call, groups the matching file paths by
 * parent folder, and reports each folder with its count.
 */
package unnamed

import android.content.Context
import android.provider.MediaStore
import kotlin.concurrent.thread

/**
 * Counts, off the main thread, the MediaStore files whose extension is one of those given, one
 * entry per folder, and hands the entries to [callback] on that thread.
 */
class MediaCountAsync(context: Context, private val callback: (List<Folder>?) -> Unit) {
    /**
     * Using the application context keeps the worker thread from holding an activity.
     */
    private val resolver = context.applicationContext.contentResolver

    class Folder(val path: String, val imageCount: Int)

    fun execute(extensions: Array<String>) {
        thread {
            val counts = LinkedHashMap<String, Int>()
            val data = MediaStore.Files.FileColumns.DATA
            try {
                // For jpg and png, the selection is "_data LIKE ? OR _data LIKE ?" with the
                // arguments "%.jpg" and "%.png".
                resolver.query(
                    MediaStore.Files.getContentUri("external"), arrayOf(data),
                    extensions.joinToString(" OR ") { "$data LIKE ?" }, extensions.map { "%.$it" }.toTypedArray(), null
                )?.use { cursor ->
                    while (cursor.moveToNext()) {
                        // The folder is the path before its last slash, so /sdcard/DCIM/a.jpg
                        // counts toward /sdcard/DCIM; a row with no path is skipped.
                        val folder = cursor.getString(0)?.substringBeforeLast('/') ?: continue
                        counts[folder] = (counts[folder] ?: 0) + 1
                    }
                }
            } catch (e: Exception) {
                // On any failure, the callback still runs with the folders counted so far.
                e.printStackTrace()
            }
            callback(counts.map { Folder(it.key, it.value) })
        }
    }
}
