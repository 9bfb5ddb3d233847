/*
 * Checks that ProcessAppUtil.instance.cleanProcesses ends only a cached process that belongs to
 * another package, and then calls its callback. The shadow ActivityManager is given three
 * processes: another app in the cache, another app in the foreground, and this app's own pid in
 * the cache. The test then reads which package was killed last.
 */
package com.lorvaria.cleaner.utils

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.app.Application
import android.content.Context
import android.os.Process
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProcessAppUtilTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Builds a process entry whose package list holds only its own name. Importance is set after
     * construction because this constructor takes only the name, pid and package list.
     */
    private fun process(name: String, pid: Int, importance: Int) =
        RunningAppProcessInfo(name, pid, arrayOf(name)).apply { this.importance = importance }

    @Test
    fun cleanProcessesEndsOnlyOtherBackgroundProcessesThenCallsBack() {
        val manager = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Each kill overwrites the shadow's last killed package, so anything wrongly killed after
        // the background one would show.
        shadowOf(manager).setProcesses(
            listOf(
                process("com.other.background", 1001, RunningAppProcessInfo.IMPORTANCE_CACHED),
                process("com.other.foreground", 1002, RunningAppProcessInfo.IMPORTANCE_FOREGROUND),
                process(app.packageName, Process.myPid(), RunningAppProcessInfo.IMPORTANCE_CACHED)
            )
        )

        var calledBack = false
        // No looper is idled before the asserts. Both the kill and the callback must therefore
        // happen before cleanProcesses returns.
        ProcessAppUtil.instance.cleanProcesses(app) { calledBack = true }

        assertEquals("com.other.background", shadowOf(manager).backgroundPackage)
        assertTrue(calledBack)
    }
}
