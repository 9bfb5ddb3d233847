package com.lorvaria.home.fragment

import kotlinx.android.synthetic.main.fragment_home.*

import unnamed.MainThread
import unnamed.RubbishFormatter

class RefreshScanRubbish(private val fragment: CleanHomeFragment) :
    (Long?, Boolean?) -> Unit {
    /**
     * The callback may come from any thread, so the view work is posted to the main thread. A null
     * size changes nothing.
     */
    override fun invoke(rubbish: Long?, isRead: Boolean?) {
        MainThread.post {
            rubbish?.also {
                fragment.hb_home_top.refresh()
                // first is the formatted size and second its unit. Both go to the header with
                // state 1.
                val cleanedSize = RubbishFormatter.format(it).first
                val cleanedUnit = RubbishFormatter.format(it).second
                fragment.bannerAdapter.update(1, cleanedSize, cleanedUnit)
            }
        }
    }
}
