/*
 * Shows one line of result text for an automatic clean or boost, picked by the type extra that
 * start writes under TYPE_KEY.
 */
package com.lorvaria.cleaner.module.home.newfunction.funcion.autoquicenandclean

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lorvaria.cleaner.R
import unnamed.StringDecryptor

/** The result of an auto clean (type 1) or an auto boost (type 2). */
class AutoFuncationResultActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auto_funcation_result)
        // A missing extra defaults to 1, so any type other than 2 shows the clean result.
        val type = intent.getIntExtra(TYPE_KEY, 1)
        findViewById<TextView>(R.id.tv_auto_result)
            ?.setText(if (type == 2) R.string.auto_boost_result else R.string.auto_clean_result)
    }

    companion object instance {
        /** The extra that AutoCleanManager writes the type under (hidden there, so the same call). */
        val TYPE_KEY: String = StringDecryptor.decrypt("")

        fun start(context: Context, type: Int) {
            val intent = Intent(context, AutoFuncationResultActivity::class.java).putExtra(TYPE_KEY, type)
            // From a context that is not an activity, such as a service or the application, the
            // platform requires FLAG_ACTIVITY_NEW_TASK to start an activity.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
