/*
 * Receives the junk scan's result for NewJunkCleanActivity and either starts cleaning at once or
 * shows the result so the user can start. In fast mode, the size and lists are stored on the
 * activity and then startClean is called with it.
 */
package unnamed

import com.solberel.base_clean.newclean.bean.OneLevelGarbageInfo
import com.lorvaria.cleaner.module.home.newfunction.funcion.newjunkclean.NewJunkCleanActivity
import com.lorvaria.cleaner.module.home.newfunction.funcion.newjunkclean.view.NewJunkScanFinishView

class JunkScanFinishListener(@JvmField val activity: NewJunkCleanActivity) :
    NewJunkScanFinishView.OnScanFinishListener {
    override fun onScanFinished(
        junkSize: Long,
        cacheItems: List<OneLevelGarbageInfo>,
        apkItems: List<OneLevelGarbageInfo>
    ) {
        if (ScanSettings.get().getConfig().isFastMode()) {
            activity.junkSize = junkSize
            activity.cacheList = cacheItems
            activity.apkList = apkItems
            NewJunkCleanActivity.startClean(activity)
        } else {
            // Otherwise, the total size is shown as a value and a unit.
            NewJunkCleanActivity.setSizeValue(SizeFormatter.formatValue(junkSize))
            NewJunkCleanActivity.setSizeUnit(SizeFormatter.formatUnit(junkSize))

            // The detail list gets the cache and package items only when write permission is held;
            // without it, the list keeps what it had.
            if (CleanResult.hasPermission(
                    activity,
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                )
            ) {
                NewJunkCleanActivity.getDetailAdapter(activity, activity)
                    .setData(
                        cacheItems,
                        apkItems
                    )
            }
            activity.onCleanStarted()
            // Reports this step to analytics with fixed activity name and state values.
            Analytics.track(
                "app_activity",
                "activity_name", "清理流程",
                "activity_state", "点击立即清理"
            )
        }
    }
}
