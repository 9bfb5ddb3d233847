/*
 * Launches an intent from the application context for callers that are outside any activity.
 */
package unnamed

import android.content.Intent
import com.lorvaria.base.CommonApp

/** Starts a screen from code that has no activity at hand (receivers, engine callbacks). */
object ActivityStarter {
    @JvmStatic
    fun start(intent: Intent) {
        // When there is no context yet, the start is silently dropped.
        val context = CommonApp.instance.app().context() ?: return
        // Needed to start an activity from a non-activity context; it changes the caller's own
        // intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
