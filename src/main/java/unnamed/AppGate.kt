/*
 * Gets storage access for the file screens, then runs their action. With access, checkAndRun runs
 * the action at once. Without it, checkAndRun opens the all-files access settings page on Android
 * 11 and later, or requests the storage permissions on earlier versions. ask registers a one-shot
 * result launcher that checks access again when the user returns. The requests counter gives every
 * launcher its own registry key.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

/**
 * Storage access for the file screens: all-files access from Android 11 on, the storage
 * permissions before it.
 */
object AppGate {
    private val PERMISSIONS = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    /**
     * Only ever grows, so overlapping requests never share a key.
     */
    private var requests = 0

    @JvmStatic
    fun hasAccess(context: Context): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Environment.isExternalStorageManager()
        else PERMISSIONS.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    /** Runs [action] at once with access, else asks for it and runs [action] once it is granted. */
    @JvmStatic
    fun checkAndRun(activity: ComponentActivity, action: () -> Unit) {
        when {
            hasAccess(activity) -> action()
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> ask(activity, ActivityResultContracts.StartActivityForResult(),
                Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + activity.packageName)), action)
            else -> ask(activity, ActivityResultContracts.RequestMultiplePermissions(), PERMISSIONS, action)
        }
    }

    private fun <I, O> ask(activity: ComponentActivity, contract: ActivityResultContract<I, O>, input: I, action: () -> Unit) {
        var launcher: ActivityResultLauncher<I>? = null
        // Registered directly on the registry with no lifecycle owner, so it can be launched at
        // any point but must unregister itself, which it does on the first result.
        launcher = activity.activityResultRegistry.register("AppGate" + requests++, contract) {
            launcher?.unregister()
            // The result itself is ignored and access is checked again, so a refusal or a back
            // press never runs the action.
            if (hasAccess(activity)) action()
        }
        launcher.launch(input)
    }
}
