/*
 * get always returns the one instance built with the class, and @Volatile makes a write to either
 * field visible to other threads at once, each field on its own.
 */
package unnamed

/**
 * The last scan's result for the home header: the junk size in bytes (0 when none is left) and
 * the time of the last scan or clean (0 when none ran yet).
 */
class ScanCache private constructor() {
    @Volatile
    var homeTopScanData = 0L

    @Volatile
    var scanTime = 0L

    companion object {
        private val INSTANCE = ScanCache()

        @JvmStatic
        fun get() = INSTANCE
    }
}
