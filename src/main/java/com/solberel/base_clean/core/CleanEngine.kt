/*
 * Keeps the last scan's junk files in a shared set. scan replaces the set with a fresh walk and
 * reports the total length, and clean empties the set and deletes what it held. Scans can run on
 * the engine's thread while clean runs on the caller's, so the set is guarded by its own lock. A
 * clean with no scan before it deletes nothing and reports 0.
 */
package com.solberel.base_clean.core

import android.app.Application
import android.content.Context
import android.os.Environment
import android.os.Handler
import java.io.File
import java.util.concurrent.Executors

/**
 * The junk scan and clean: the app's own cache files, other apps' cache folders on the shared
 * storage (Android/data/<package>/cache) and temporary and log files anywhere on it. A scan keeps
 * what it found; the clean that follows deletes it.
 */
class CleanEngine private constructor() {
    /**
     * A single thread, so async scans run one after another and never overlap.
     */
    private val executor = Executors.newSingleThreadExecutor()
    private val found = LinkedHashSet<File>()

    /**
     * Finds the junk and reports its size, with true once the scan is over. [handler] is where the
     * callback runs (null: the scanning thread); [async] scans on the engine's thread.
     */
    fun scan(application: Application, callback: (Long, Boolean) -> Unit, handler: Handler?, async: Boolean) {
        val task = Runnable {
            val junk = findJunk(application)
            synchronized(found) {
                found.clear()
                found.addAll(junk)
            }
            // Lengths are read after the walk, so a file that has since changed counts at its
            // current length, and one that is gone counts as 0.
            val size = junk.sumOf { it.length() }
            if (handler != null) handler.post { callback(size, true) } else callback(size, true)
        }
        if (async) executor.execute(task) else task.run()
    }

    /** Deletes what the last scan found and reports the size freed. */
    fun clean(callback: (Long) -> Unit) {
        // The set is copied and cleared under the lock, so a scan that finishes during the
        // deletions fills a fresh set.
        val junk = synchronized(found) { found.toList().also { found.clear() } }
        var freed = 0L
        for (file in junk) {
            val length = file.length()
            // Only files actually deleted count: three files of 100 bytes with one delete failing
            // report 200.
            if (file.delete()) freed += length
        }
        callback(freed)
    }

    private fun findJunk(context: Context): Set<File> {
        val junk = LinkedHashSet<File>()
        // Every file under the app's own caches counts, whatever its name; canonical paths keep a
        // file reached twice from being counted twice.
        listOfNotNull(context.cacheDir, context.externalCacheDir).forEach { dir ->
            dir.walkTopDown().filter { it.isFile }.forEach { junk.add(it.canonicalFile) }
        }
        val storage = Environment.getExternalStorageDirectory()
        storage.walkTopDown()
            .filter { it.isFile && isJunk(it.relativeTo(storage).invariantSeparatorsPath) }
            .forEach { junk.add(it.canonicalFile) }
        return junk
    }

    /**
     * Paths are relative to the storage root: "Download/a.LOG" matches by extension after
     * lowercasing, and "Android/data/x/cache/b" matches by folder. A name with no dot gives an
     * empty extension, so only the folder rule can match it.
     */
    private fun isJunk(path: String) =
        path.substringAfterLast('/').substringAfterLast('.', "").lowercase() in JUNK_EXTENSIONS ||
            OTHER_APP_CACHE.containsMatchIn(path)

    companion object {
        private val JUNK_EXTENSIONS = setOf("tmp", "temp", "log")
        private val OTHER_APP_CACHE = Regex("^Android/data/[^/]+/cache/")

        @JvmStatic
        val instance = CleanEngine()
    }
}
