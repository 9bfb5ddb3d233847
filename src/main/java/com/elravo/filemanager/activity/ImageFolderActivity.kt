/*
 * Image folder screen with a start helper that launches it with a plain explicit intent.
 * @JvmStatic lets Java call ImageFolderActivity.start(context) directly.
 */
package com.elravo.filemanager.activity

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/** The file manager's list of image folders. */
class ImageFolderActivity : AppCompatActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, ImageFolderActivity::class.java)
            context.startActivity(intent)
        }
    }
}
