/*
 * Feeds each scan size reported to it into CleanHomeFragment's header, reading the header view
 * through the synthetic view properties of fragment_home.
 */
package com.lorvaria.home.fragment

import kotlinx.android.synthetic.main.fragment_home.*

import unnamed.MainThread
import unnamed.RubbishFormatter

/**
 * The finished flag is ignored; every non-null size updates the header again.
 */
class RefreshScanRubbish(private val fragment: CleanHomeFragment) :
    (Long?, Boolean?) -> Unit {
    /**
     * The callback may come from any thread, so the view work is posted to the main thread. A null
     * size changes nothing.
     */
    override fun invoke(size: Long?, finished: Boolean?) {
        MainThread.post {
            size?.also {
                // refresh cancels the header's auto-scroll and rebinds the pages, then update
                // rebinds the clean pages with the new figures.
                fragment.hb_home_top.refresh()
                // The formatted size and its unit go to the header with state 1.
                val (cleanedSize, cleanedUnit) = RubbishFormatter.format(it)
                fragment.bannerAdapter.update(1, cleanedSize, cleanedUnit)
            }
        }
    }
}
