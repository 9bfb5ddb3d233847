// Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions), which no registry here serves:
// the permission requester, written on AndroidX's activity-result API.
package com.tbruyelle.rxpermissions2

import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import io.reactivex.Observable
import java.util.concurrent.atomic.AtomicInteger

/** Asks the runtime permissions of a fragment's screen, with the answers as an RxJava stream. */
class RxPermissions(private val fragment: Fragment) {

    /**
     * Emits one answer per permission, then completes. Permissions that are all granted already
     * are answered at once; otherwise the system is asked.
     */
    fun requestEach(vararg permissions: String): Observable<Permission> = Observable.create { emitter ->
        val activity = fragment.requireActivity()
        val key = "permissions#" + requests.incrementAndGet()
        val launcher = activity.activityResultRegistry.register(
            key, ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            for (permission in permissions) {
                emitter.onNext(
                    Permission(
                        permission, result[permission] == true || isGranted(permission),
                        activity.shouldShowRequestPermissionRationale(permission)
                    )
                )
            }
            emitter.onComplete()
        }
        emitter.setCancellable { launcher.unregister() }
        // An empty permission list is not rejected in this stub, whereas RxPermissions throws
        // IllegalArgumentException when requestEach gets no permission.
        launcher.launch(arrayOf(*permissions))
    }

    fun isGranted(permission: String) =
        ContextCompat.checkSelfPermission(fragment.requireContext(), permission) ==
            PackageManager.PERMISSION_GRANTED

    private companion object {
        val requests = AtomicInteger()
    }
}
