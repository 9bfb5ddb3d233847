/*
 * Runs onProcessed only while the fragment is added, yet starts any attached next step either way,
 * so a detached fragment never halts the chain.
 */
package unnamed

import androidx.fragment.app.Fragment

/** The step that hands the chain's end back to its fragment: runs the callback while the fragment is added. */
class ProcessHandler(private val fragment: Fragment, private val onProcessed: () -> Unit) : TaskHandler {
    private var next: TaskHandler? = null

    override fun attach(next: TaskHandler) {
        this.next = next
    }

    override fun start() {
        if (fragment.isAdded) onProcessed()
        next?.start()
    }
}
