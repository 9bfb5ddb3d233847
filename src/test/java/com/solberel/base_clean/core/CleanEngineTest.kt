/*
 * Checks that CleanEngine.instance.scan reports the total size of the junk files it finds, and
 * that clean() then deletes exactly those files and reports the same freed size. Junk here is app
 * cache, a .tmp in Download, a .LOG under logs and a file under another package's Android/data
 * cache. A photo in Download and a file under another package's Android/data files must survive.
 */
package com.solberel.base_clean.core

import android.app.Application
import android.os.Environment
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CleanEngineTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    private fun file(dir: File, name: String, size: Int) =
        File(dir, name).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(size)) }

    @Test
    fun scanReportsJunkSizeAndCleanRemovesOnlyJunk() {
        val storage = Environment.getExternalStorageDirectory()
        // The junk sizes add up: 100 + 50 + 20 + 30 = 200 bytes. The upper-case .LOG extension is
        // still expected to count.
        val junk = listOf(
            file(app.cacheDir, "images/a.bin", 100),
            file(storage, "Download/x.tmp", 50),
            file(storage, "logs/app.LOG", 20),
            file(storage, "Android/data/com.other/cache/c.dat", 30)
        )
        val kept = listOf(file(storage, "Download/photo.jpg", 40), file(storage, "Android/data/com.other/files/d.dat", 10))

        var found = -1L
        var finished = false
        // The asserts follow the call directly, so the callback must have delivered its size and
        // finished flag before scan returns.
        CleanEngine.instance.scan(app, { size, finish -> found = size; finished = finish }, null, false)
        assertEquals(200L, found)
        assertTrue(finished)

        var freed = -1L
        // clean() works on what the preceding scan found and reports the same 200 freed bytes.
        CleanEngine.instance.clean { freed = it }
        assertEquals(200L, freed)
        assertTrue(junk.none { it.exists() })
        assertTrue(kept.all { it.exists() })
    }
}
