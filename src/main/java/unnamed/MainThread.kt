/*
 * Queues work for the main thread with zero delay through UiHandler.
 */
package unnamed

/** Runs work on the main thread, through UiHandler. */
object MainThread {
    fun post(work: () -> Unit) {
        UiHandler.postDelayed(work, 0)
    }
}
