// Stand-in for the ad SDK's feed ad, which can't be had: fills the slot with a plain "AD" label.
package unnamed

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

object FeedAdManager {
    val isEnabled = true

    fun show(activity: Activity, container: ViewGroup?, position: String, enabled: Boolean, extra: String) {
        if (!enabled || container == null) return
        container.removeAllViews()
        container.addView(TextView(activity).apply {
            text = "AD"
            gravity = Gravity.CENTER
            setTextColor(Color.DKGRAY)
            setBackgroundColor(Color.LTGRAY)
            minHeight = (60 * resources.displayMetrics.density).toInt()
        })
    }
}
