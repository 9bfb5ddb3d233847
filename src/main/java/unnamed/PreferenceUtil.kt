/*
 * Every call fetches the default SharedPreferences of the context from CommonApp.instance anew.
 * The put methods save through apply, so the write reaches disk after they return.
 */
package unnamed

import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.lorvaria.base.CommonApp

/** Key-value settings in the app's default preferences. */
object PreferenceUtil {
    private fun prefs(): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(CommonApp.instance.app().context())

    @JvmStatic
    fun getString(key: String): String = prefs().getString(key, "") ?: ""

    @JvmStatic
    fun putString(key: String, value: String) = prefs().edit().putString(key, value).apply()

    @JvmStatic
    fun getBoolean(key: String, defValue: Boolean): Boolean = prefs().getBoolean(key, defValue)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = prefs().edit().putBoolean(key, value).apply()
}
