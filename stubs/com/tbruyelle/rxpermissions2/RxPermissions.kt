package unnamed

import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import io.reactivex.Observable
import java.util.concurrent.atomic.AtomicInteger

/** Asks the runtime permissions of a fragment's screen, with the answers as an RxJava stream. */
class u6f8eu8a72u6314u66e2u5ad8(private val fragment: Fragment) {

    /**
     * Emits one answer per permission, then completes. Permissions that are all granted already
     * are answered at once; otherwise the system is asked.
     */
    fun 鈠峌腎(vararg permissions: String): Observable<u6266u712bu66f9> = Observable.create { emitter ->
        val activity = fragment.requireActivity()
        val key = "permissions#" + requests.incrementAndGet()
        val launcher = activity.activityResultRegistry.register(
            key, ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            for (permission in permissions) {
                emitter.onNext(
                    u6266u712bu66f9(
                        permission, result[permission] == true || 做俒愡畤蛴(permission),
                        activity.shouldShowRequestPermissionRationale(permission)
                    )
                )
            }
            emitter.onComplete()
        }
        emitter.setCancellable { launcher.unregister() }
        launcher.launch(arrayOf(*permissions))
    }

    fun 做俒愡畤蛴(permission: String) =
        ContextCompat.checkSelfPermission(fragment.requireContext(), permission) ==
            PackageManager.PERMISSION_GRANTED

    private companion object {
        val requests = AtomicInteger()
    }
}
