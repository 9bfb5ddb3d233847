/*
 * In ProcessHandler a second attach replaces the first, so each step keeps at most one successor.
 */
package unnamed

/** A step of a chain: start runs this step, which then starts the attached one. */
interface TaskHandler {
    fun attach(next: TaskHandler)

    fun start()
}
