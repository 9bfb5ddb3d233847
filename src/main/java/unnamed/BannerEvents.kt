/*
 * Groups the callbacks that a banner sends as its pages change.
 */
package unnamed

/** Events of a banner's pages. */
object BannerEvents {
    interface PageListener {
        fun onBannerScrollEnd()

        fun onBannerPageSelected(index: Int)
    }
}
