package unnamed

/** The home header's scan state (0 not scanned, 1 a size shown as it is, 3 junk to clean) and its size in bytes. */
class HomeTopScanData(val state: Int, val value: Long)
