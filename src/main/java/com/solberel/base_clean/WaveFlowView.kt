/*
 * Draws a filled band with a wavy top edge that scrolls sideways. The constructor reads the
 * wavelength, colour and duration from XML attributes. onSizeChanged creates the path and sets the
 * baseline and wave count, and onDraw rebuilds the path each frame. start runs an endless linear
 * animator that moves the offset across one wavelength and redraws on each step. onSizeChanged
 * must run before onDraw because it creates the path, and detaching from the window stops the
 * animation.
 */
package com.solberel.base_clean

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.annotation.Keep

import com.starbaba.base_clean.R

/**
 * 波浪视图
 */
@Keep
class WaveFlowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {
    /**
     * 画笔
     */
    private var mPaint: Paint? = null

    /**
     * 路径
     */
    private var mPath: Path? = null

    /**
     * 偏移量
     */
    private var mOffset = 0

    /**
     * 波长
     */
    private var mWaveLength = 0

    /**
     * 屏幕宽和高
     */
    private var mScreenWidth = 0
    private var mScreenHeight = 0

    /**
     * 中间部分Y坐标
     */
    private var mCenterY = 0

    /**
     * 需要多少个波，有些会有多余
     */
    private var mWaveCount = 0

    /**
     * 动画器
     */
    private var mValueAnimator: ValueAnimator? = null

    /**
     * 动画的时长
     */
    private var mDuration: Long = 1500

    /**
     * Reads the attributes and makes the paint; a view created in code gets the defaults.
     */
    init {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.WaveFlowView)
        // 800 is the fallback when the attribute is absent. A view built in code with null attrs
        // gets this value.
        mWaveLength = 800
        mWaveLength = typedArray.getInteger(R.styleable.WaveFlowView_wave_flow_length, mWaveLength)
        val color = typedArray.getColor(
            R.styleable.WaveFlowView_wave_flow_color,
            Color.LTGRAY
        )
        // The duration is read as an integer in milliseconds, with 1500 as the default.
        mDuration =
            typedArray.getInteger(R.styleable.WaveFlowView_wave_flow_duration, mDuration.toInt())
                .toLong()
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mPaint!!.style = Paint.Style.FILL_AND_STROKE
        // With FILL_AND_STROKE, this width also thickens the outline by 4 px on each side of the
        // edge.
        mPaint!!.strokeWidth = 8f
        //这里设置颜色
        mPaint!!.color = color
        // The typed array is recycled only after every attribute has been read.
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 重新构建Path，从-mWaveLength 到 右边外侧 + mWaveLength;
        // +- mWaveLength是为了不让边角出现三角
        mPath!!.reset()
        mPath!!.moveTo(-mWaveLength.toFloat(), mCenterY.toFloat())
        // Each pass adds one wavelength as two quadratic halves: one dips below the baseline, the
        // other rises above it. With length 800 and offset 0, i = 0 runs through control (-600,
        // y+60) to (-400, y), then through control (-200, y-60) to (0, y). A quadratic reaches
        // only half its control offset, so the edge moves 30 px either side of the baseline.
        for (i in -1 until mWaveCount) {
            mPath!!.quadTo(
                (-mWaveLength * 3 / 4 + i * mWaveLength).toFloat() + mOffset, mCenterY + 60f,
                (-mWaveLength / 2 + i * mWaveLength).toFloat() + mOffset, mCenterY.toFloat()
            )
            mPath!!.quadTo(
                (-mWaveLength / 4 + i * mWaveLength).toFloat() + mOffset, mCenterY - 60f,
                (i * mWaveLength).toFloat() + mOffset, mCenterY.toFloat()
            )
        }

        //下面两个点，形成一个矩形
        mPath!!.lineTo(mScreenWidth.toFloat(), mScreenHeight.toFloat())
        mPath!!.lineTo(0f, mScreenHeight.toFloat())
        //和最初的起点形成一个封闭区域
        mPath!!.close()
        // The closed path covers everything below the wave down to the bottom edge.
        canvas.drawPath(mPath!!, mPaint!!)
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        //初始化Path
        mPath = Path()

        //获取屏幕的宽度和高度
        mScreenHeight = h
        mScreenWidth = w

        // The wave baseline sits one third of the way down the view.
        mCenterY = h / 3
        // Integer division comes first. For w = 1080 and length 800: 1080 / 800 = 1, plus 1.5
        // gives 2.5, which rounds to 3. The loop from -1 to 2 then ends at 1600 plus the offset,
        // beyond the right edge.
        mWaveCount = Math.round(w / mWaveLength + 1.5).toInt()
    }

    /**
     * 开始动画
     */
    fun start() {
        // Cancelling first keeps repeated calls from running two animators that both write
        // mOffset.
        mValueAnimator?.cancel()
        // Shifting by exactly one wavelength makes the restart seamless, because the pattern
        // repeats at that period.
        mValueAnimator = ValueAnimator.ofInt(0, mWaveLength)
        mValueAnimator?.run {
            duration = mDuration
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { animation ->
                mOffset = animation.animatedValue as Int
                postInvalidate()
            }
            start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The animator repeats forever, so it is stopped here. Reattaching does not restart it
        // until start is called again.
        mValueAnimator?.cancel()
    }
}
