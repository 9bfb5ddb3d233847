/*
 * Hosts FakeHomeFileFragment directly in the window's content view.
 */
package com.lorvaria.home

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zallerix.FakeHomeFileFragment

/** The file analysis screen: the files home, with its counts by kind and recent files. */
class FileAnalysisActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, FakeHomeFileFragment()).commit()
        }
    }
}
