/*
 * Shows a cleaning result screen by inflating the result layout into this frame, keeping
 * references to its text and ad views, and wiring two buttons. The ad button forwards its click to
 * the ad layout through AdClickHelper. The close button finishes whichever activity the host
 * assigned, so activity must be set before the user can tap close.
 */
package com.solberel.base_clean

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.lorvaria.base.view.DelayClickListener
import com.starbaba.base_clean.R

import unnamed.AdClickHelper
import unnamed.TextViewHelper

class ShortCleanResultView : FrameLayout {

    var operationAfterCompletion: Int = 0
    private var onekeyClean: Boolean = false
    /**
     * Set by the host. While it is null, the close tap does nothing because the call is made with
     * a safe call.
     */
    var activity: Activity? = null
    private var tvCleanTip: TextView? = null
    private var tvCleanNumber: TextView? = null
    private var tvCleanUnit: TextView? = null
    private var tvCleanRecentTip: TextView? = null
    private var tvCleanRecent: TextView? = null
    private var adTitleTv: TextView? = null
    private var adTextTv: TextView? = null
    private var adBtn: TextView? = null
    private var adIconIv: ImageView? = null
    private var adImageIv: ImageView? = null
    private var ivAdSource: ImageView? = null
    private var adSpecialLayout: LinearLayout? = null
    private var ctlOld: ConstraintLayout? = null

    var fileSize: Long = 0
    var lastCleanTime: Long = 0


    /**
     * Every constructor runs init, so the layout is inflated whether the view is created in code
     * or from XML.
     */
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    fun setOnekeyClean(onekeyClean: Boolean) {
        this.onekeyClean = onekeyClean
    }

    fun init() {
        initViews()
    }

    /**
     * This is declared below init, but its null initializer runs before any secondary constructor
     * body. The value that initViews stores here is therefore not overwritten afterwards.
     */
    private var adLayout: RelativeLayout? = null

    fun initViews() {
        // With this frame as root, the layout is attached here and the returned view is the frame
        // itself, so the lookups below search the newly inflated children.
        val view = inflate(context, R.layout.layout_short_video_clean_result, this)
        view?.let {
            tvCleanTip = it.findViewById(R.id.tv_clean_tip)
            tvCleanNumber = it.findViewById(R.id.tv_clean_number)
            // Styling is applied right after the lookup and before the view is used, and the
            // nullable reference is passed as it is.
            TextViewHelper.applyNumberStyle(tvCleanNumber)
            tvCleanUnit = it.findViewById(R.id.tv_clean_unit)
            tvCleanRecentTip = it.findViewById(R.id.tv_clean_recent_tip)
            tvCleanRecent = it.findViewById(R.id.tv_clean_recent)
            adIconIv = it.findViewById(R.id.ad_icon_iv)
            adImageIv = it.findViewById(R.id.ad_image_iv)
            adTextTv = it.findViewById(R.id.ad_text_tv)
            adTitleTv = it.findViewById(R.id.ad_title_tv)
            ivAdSource = it.findViewById(R.id.iv_ad_source)
            TextViewHelper.applyTitleStyle(adTitleTv)
            adLayout = it.findViewById(R.id.ad_layout)
            adBtn = it.findViewById(R.id.ad_btn)
            adSpecialLayout = it.findViewById(R.id.ad_special_layout)
            ctlOld = it.findViewById(R.id.ctl_old)

            // The button hands its click on to the ad layout
            adBtn?.setOnClickListener(object : DelayClickListener() {
                override fun doClick(v: View) {
                    AdClickHelper.performAdClick(adLayout)

                }
            })

            // The close button is looked up in place rather than kept in a field, because only
            // this listener uses it.
            it.findViewById<View>(R.id.btn_close).setOnClickListener(object : DelayClickListener() {
                override fun doClick(v: View) {
                    activity?.finish()
                }
            })
        }

    }

}
