/*
 * Holds one shared instance whose cleanProcesses walks the running processes, asks ActivityManager
 * to kill the background ones, then runs the callback synchronously on the caller's thread.
 */
package com.lorvaria.cleaner.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Process

/** Ends other apps' background processes (boost). */
class ProcessAppUtil private constructor() {

    /** Asks the system to end every other app's process that runs in the background, then calls back. */
    fun cleanProcesses(context: Context, callback: () -> Unit) {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // A null process list skips the loop, but the callback still runs.
        manager.runningAppProcesses?.forEach { process ->
            if (process.pid != Process.myPid() &&
                process.importance >= ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE
            ) {
                // A higher importance value means a less important process, so IMPORTANCE_SERVICE
                // and above passes. The app's own package is skipped even inside a shared process.
                process.pkgList?.filter { it != context.packageName }
                    ?.forEach { manager.killBackgroundProcesses(it) }
            }
        }
        callback()
    }

    companion object {
        @JvmStatic
        val instance = ProcessAppUtil()
    }
}
