package unnamed

import android.os.Handler
import android.os.Looper

/** Runs work on the main thread. */
object MainThread {
    private val handler = Handler(Looper.getMainLooper())

    fun post(work: () -> Unit) {
        handler.post(work)
    }
}
