/*
 * Binds the home header's banner pages and keeps them in step with state held here. update stores
 * the scan state, size and unit and rebinds only the clean pages. resume and pause start or stop
 * the hint's breathing on every page now attached to the window. The attach and detach callbacks
 * keep that set of shown holders, so a page that scrolls into view picks up the current resumed
 * flag.
 */
package com.lorvaria.cleaner.adapter

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvaria.home.R
import unnamed.BannerItem

/**
 * Pages of the home header. An item's type names its page: 0 clean, 1 photo restore, 2 file
 * manager, 3 boost; a click reports that type. The clean page also shows the header's scan state
 * with its size and unit (state 0 not scanned, 3 junk to clean, others the size alone). While
 * resumed, the pages' hint breathes.
 */
class HomeBannerAdapter(
    private val items: List<BannerItem>,
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<HomeBannerAdapter.PageHolder>() {

    interface OnItemClickListener {
        fun onItemClick(type: Int)
    }

    private var state = 0
    private var size = ""
    private var unit = ""
    private var resumed = false
    /**
     * Holders whose views are attached now; resume and pause reach only these, and a holder has
     * its animation stopped as it leaves the set.
     */
    private val shown = HashSet<PageHolder>()

    fun update(state: Int, size: String, unit: String) {
        this.state = state
        this.size = size
        this.unit = unit
        // Only type-0 pages show the scan figures, so only their positions are rebound; with two
        // clean pages, both are notified.
        items.forEachIndexed { position, item -> if (item.type == 0) notifyItemChanged(position) }
    }

    fun resume() {
        resumed = true
        shown.forEach { it.breathe(true) }
    }

    fun pause() {
        resumed = false
        shown.forEach { it.breathe(false) }
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PageHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_home_banner, parent, false)
    )

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val type = items[position].type
        val res = holder.itemView.resources
        // The title array is indexed by the item's type, so a type past the array's end throws
        // here.
        holder.title.text = res.getStringArray(R.array.home_banner_titles)[type]
        val clean = type == 0
        // Other pages get empty texts, which also clears figures left in a holder recycled from a
        // clean page.
        holder.size.text = if (clean) size else ""
        holder.unit.text = if (clean) unit else ""
        // For example, a clean page in state 3 shows home_banner_clean, state 1 falls through to
        // home_banner_scanned, and every other page shows home_banner_open whatever the state.
        holder.hint.text = res.getString(
            when {
                !clean -> R.string.home_banner_open
                state == 0 -> R.string.home_banner_scan
                state == 3 -> R.string.home_banner_clean
                else -> R.string.home_banner_scanned
            }
        )
        // The click reports the item's type, not its position.
        holder.itemView.setOnClickListener { listener.onItemClick(type) }
    }

    override fun onViewAttachedToWindow(holder: PageHolder) {
        shown.add(holder)
        // A page attached while paused stays still until resume starts it.
        holder.breathe(resumed)
    }

    override fun onViewDetachedFromWindow(holder: PageHolder) {
        shown.remove(holder)
        holder.breathe(false)
    }

    class PageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title = view.findViewById<TextView>(R.id.tv_banner_title)!!
        val size = view.findViewById<TextView>(R.id.tv_banner_size)!!
        val unit = view.findViewById<TextView>(R.id.tv_banner_unit)!!
        val hint = view.findViewById<TextView>(R.id.tv_banner_hint)!!
        /**
         * Fades the hint from full alpha to 0.4 over 800 ms and back again, repeating until
         * breathe(false) cancels it.
         */
        private val animator = ObjectAnimator.ofFloat(hint, View.ALPHA, 1f, 0.4f).apply {
            duration = 800
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }

        fun breathe(on: Boolean) {
            if (on) animator.start() else {
                // Cancelling leaves the hint at whatever alpha it had reached, so the next line
                // sets it back to full.
                animator.cancel()
                hint.alpha = 1f
            }
        }
    }
}
