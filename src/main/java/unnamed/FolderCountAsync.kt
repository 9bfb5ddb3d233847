/*
 * Walks a directory tree on a new thread for each execute call and reports every file whose
 * extension matches, with its name, path and length.
 */
package unnamed

import android.content.Context
import android.os.Environment
import com.zp.z_file.content.ZFileBean
import java.io.File
import kotlin.concurrent.thread

/**
 * Finds, off the main thread, the files under [path] (the shared storage when empty) whose
 * extension is one of those given, and hands them to [callback] on that thread.
 */
class FolderCountAsync(context: Context, private val path: String, private val callback: (List<ZFileBean>?) -> Unit) {

    fun execute(extensions: Array<String>) {
        thread {
            val root = if (path.isEmpty()) Environment.getExternalStorageDirectory() else File(path)
            val list = root.walkTopDown()
                .filter { it.isFile && it.extension.lowercase() in extensions }
                .map { ZFileBean(it.name, it.absolutePath, it.length()) }
                .toList()
            callback(list)
        }
    }
}
