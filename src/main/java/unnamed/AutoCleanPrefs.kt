/*
 * Reads the home screen's stored boost, clean and photo values from one private preferences file,
 * and writes only the permission request count.
 */
package unnamed

import android.content.Context
import com.blankj.utilcode.util.Utils

/** The stored times and counts that the home screen reads: last and next boost, last clean, restorable photos, permission requests. */
object AutoCleanPrefs {
    const val FILE = "auto_clean"
    /**
     * Public, unlike the other keys, so code elsewhere can use this key and the file name
     * directly.
     */
    const val KEY_LAST_BOOST = "last_boost"
    private const val KEY_NEXT_BOOST = "next_boost"
    private const val KEY_LAST_CLEAN = "last_clean"
    private const val KEY_PHOTO_RESTORE_COUNT = "photo_restore_count"
    private const val KEY_REQUEST_COUNT = "request_count"

    /**
     * Fetched again on every access from the app that Utils holds.
     */
    private val prefs get() = Utils.getApp().getSharedPreferences(FILE, Context.MODE_PRIVATE)

    /**
     * Every getter returns 0 when its key was never written.
     */
    fun getLastBoost() = prefs.getLong(KEY_LAST_BOOST, 0L)

    fun getNextBoost() = prefs.getLong(KEY_NEXT_BOOST, 0L)

    fun getLastClean() = prefs.getLong(KEY_LAST_CLEAN, 0L)

    fun getPhotoRestoreCount() = prefs.getInt(KEY_PHOTO_RESTORE_COUNT, 0)

    fun getRequestCount() = prefs.getInt(KEY_REQUEST_COUNT, 0)

    fun setRequestCount(count: Int) {
        prefs.edit().putInt(KEY_REQUEST_COUNT, count).apply()
    }
}
