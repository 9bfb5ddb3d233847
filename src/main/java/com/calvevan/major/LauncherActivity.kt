/*
 * Launch activity with no layout of its own: it puts CleanHomeFragment into the window's content
 * view.
 */
package com.calvevan.major

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lorvaria.home.fragment.CleanHomeFragment

/** The app's start: shows the cleaner home screen. */
class LauncherActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the FragmentManager restores the fragment, so adding it again would stack
        // a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, CleanHomeFragment()).commit()
        }
    }
}
