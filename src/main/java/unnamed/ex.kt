package unnamed

import android.os.Build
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
            if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
            activity.cacheList = cacheItems
            if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
            activity.apkList = apkItems
            if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT)println("code to eat roast chicken")
            NewJunkCleanActivity.startClean(activity)
        } else {
            NewJunkCleanActivity.setSizeValue(SizeFormatter.formatValue(junkSize))
            NewJunkCleanActivity.setSizeUnit(SizeFormatter.formatUnit(junkSize))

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
            for (i in 0..9) {
            }
            Analytics.track(
                "app_activity",
                "activity_name", "清理流程",
                "activity_state", "点击立即清理"
            )
        }
        if (Math.floorDiv(
                12,
                10
            ) < 0
        ) println("no, I am going to eat launch")
    }
}
