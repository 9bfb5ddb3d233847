/*
 * Wraps a ViewPager2 in a FrameLayout and drives its auto-scroll with a Runnable posted on this
 * view's message queue. startAutoScroll schedules the first turn, and each run schedules the next.
 * setEnabledFlag(false), refresh and detaching from the window all remove the pending turn, so
 * startAutoScroll must be called again afterwards.
 */
package com.lorvaria.cleaner.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * The home header: a pager of banner pages that turns to the next page every few seconds while
 * auto-scroll is started and the enabled flag is set. A cleared flag also stops swiping.
 */
class HomeBanner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val pager = ViewPager2(context)
    private var enabledFlag = true
    private val nextPage = object : Runnable {
        override fun run() {
            val count = pager.adapter?.itemCount ?: 0
            // Wraps from the last page to the first: with 4 pages, page 3 goes to (3 + 1) % 4 = 0.
            // With no pages or one page it only reschedules.
            if (count > 1) pager.currentItem = (pager.currentItem + 1) % count
            postDelayed(this, INTERVAL)
        }
    }

    init {
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        pager.adapter = adapter
    }

    fun registerPageCallback(callback: ViewPager2.OnPageChangeCallback) {
        pager.registerOnPageChangeCallback(callback)
    }

    fun setEnabledFlag(enabled: Boolean) {
        enabledFlag = enabled
        pager.isUserInputEnabled = enabled
        if (!enabled) removeCallbacks(nextPage)
    }

    fun startAutoScroll() {
        // Removing first keeps repeated calls from stacking two runnables, which would turn the
        // pages twice per interval.
        removeCallbacks(nextPage)
        if (enabledFlag) postDelayed(nextPage, INTERVAL)
    }

    /** Stops auto-scroll and redraws the pages. */
    fun refresh() {
        removeCallbacks(nextPage)
        pager.adapter?.notifyDataSetChanged()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(nextPage)
        super.onDetachedFromWindow()
    }

    private companion object {
        const val INTERVAL = 3000L
    }
}
