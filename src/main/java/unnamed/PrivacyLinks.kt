/*
 * Each public method looks up its page address from a string resource and starts an ACTION_VIEW
 * intent for it, so whichever app handles that address shows the page; a null context opens
 * nothing.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.calvevan.base.R

/**
 * Opens the user agreement and the privacy policy pages, whose addresses are the app's resources.
 */
object PrivacyLinks {

    fun openUserAgreement(context: Context?) = open(context, R.string.agreement_page_url)

    fun openPrivacyPolicy(context: Context?) = open(context, R.string.policy_page_url)

    private fun open(context: Context?, urlRes: Int) {
        context ?: return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(urlRes)))
        // Outside an Activity, the platform needs NEW_TASK to start an activity.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
