/*
 * queryFiles drops its block once the fragment is no longer added. configure reads the shared
 * storage root on the calling thread. When listFiles returns null the callback gets null, and
 * folders are given size 0.
 */
package unnamed

import android.content.Context
import android.os.Environment
import androidx.fragment.app.Fragment
import com.zp.z_file.content.ZFileBean

/** Loads the shared storage's files as the file manager's beans. */
object ZFileLoader {

    /** Runs [block] while [fragment] is still attached to its activity. */
    @JvmStatic
    fun queryFiles(fragment: Fragment, block: () -> Unit) {
        if (fragment.isAdded) block()
    }

    /** Hands [callback] the entries at the top of the shared storage, sorted by name. */
    @JvmStatic
    fun configure(context: Context, callback: (List<ZFileBean>?) -> Unit) {
        // Lowercased keys make the order ignore case, so "a.txt" comes before "B".
        callback(Environment.getExternalStorageDirectory().listFiles()
            ?.sortedBy { it.name.lowercase() }
            ?.map { ZFileBean(it.name, it.absolutePath, if (it.isFile) it.length() else 0L) })
    }
}
