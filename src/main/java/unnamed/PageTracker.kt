/*
 * Keeps one tracker whose start call opens the page_view timer in Sensors Analytics.
 */
package unnamed

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

/** Times the stay on a page: start begins the timer that the next page_view event carries as its duration. */
class PageTracker private constructor() {
    fun start() {
        SensorsDataAPI.sharedInstance().trackTimerStart("page_view")
    }

    companion object {
        /**
         * Created once; get hands it to Java callers as a static call.
         */
        private val INSTANCE = PageTracker()

        @JvmStatic
        fun get() = INSTANCE
    }
}
