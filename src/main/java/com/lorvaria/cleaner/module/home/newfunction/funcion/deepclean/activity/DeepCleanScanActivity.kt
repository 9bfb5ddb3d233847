/*
 * Shows the deep clean title centred in a TextView built in code, with no layout file; start opens
 * the screen from any kind of context.
 */
package com.lorvaria.cleaner.module.home.newfunction.funcion.deepclean.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lorvaria.home.R

/** The deep clean screen, opened by VIP users from the home screen. */
class DeepCleanScanActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            gravity = Gravity.CENTER
            setText(R.string.deep_clean_title)
        })
    }

    companion object instance {
        fun start(context: Context) {
            val intent = Intent(context, DeepCleanScanActivity::class.java)
            // From a context that is not an activity, the platform requires FLAG_ACTIVITY_NEW_TASK
            // to start an activity.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
