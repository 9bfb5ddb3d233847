/*
 * Base dialog that subclasses fill through its binding and hooks. onCreate sets a no-title style
 * with the subclass theme. onCreateView inflates the binding, keeps it and gives its root a white
 * rounded background and a minimum height. onViewCreated then calls initView before initData, and
 * every onStart sets up the window's margins, gravity, width and cancel rules. The binding is
 * valid only from onCreateView until onDestroyView.
 */
package com.calvevan.major.base.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

/**
 * Base of the app's dialogs: inflates the skin's binding, then applies its theme, size, gravity and cancel rules.
 */
abstract class BaseFragmentDialog<VB : ViewBinding> : DialogFragment() {

    private var viewBinding: VB? = null

    /**
     * Because checkNotNull is used, reading this before onCreateView or after onDestroyView throws
     * IllegalStateException.
     */
    protected val binding: VB get() = requireBinding()

    protected fun requireBinding(): VB = checkNotNull(viewBinding)

    abstract fun getBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData()

    /**
     * Returning 0 leaves DialogFragment to pick its default theme for STYLE_NO_TITLE.
     */
    open fun getThemeResId(): Int = 0

    open fun getGravity(): Int = Gravity.CENTER

    /**
     * This value is in pixels and is used as decor padding on a full-width window, so 40 leaves a
     * 40 px gap on each side.
     */
    open fun getHorizontalMargin(): Int = 0

    open fun getDialogMarginTop(): Int = 0

    /** The least height of the dialog's content; 0 lets the content decide. */
    open fun getDialogHeight(): Int = 0

    open fun getCornerRadius(): Int = 0

    open fun isCancelableOutside(): Boolean = true

    open fun shouldDismissOnBack(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, getThemeResId())
        setCancelable(isCancelable())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val vb = getBinding(inflater, container)
        viewBinding = vb
        vb.root.minimumHeight = getDialogHeight()
        // This background replaces any background the layout's root declares.
        val radius = getCornerRadius().toFloat()
        vb.root.background = GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadius = radius
        }
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(savedInstanceState)
        initData()
    }

    override fun onStart() {
        super.onStart()
        val dialog = requireDialog()
        // Only ever turns outside-touch cancel off; returning true keeps the dialog's own setting.
        if (!isCancelableOutside()) dialog.setCanceledOnTouchOutside(false)
        // The listener consumes the back key only when shouldDismissOnBack() is false, and passes
        // every other key on. It is set again on each onStart.
        dialog.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK && !shouldDismissOnBack() }
        dialog.window?.run {
            // The transparent window leaves only the rounded white root visible.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            decorView.setPadding(getHorizontalMargin(), getDialogMarginTop(), getHorizontalMargin(), 0)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(getGravity())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference stops the fragment from keeping the destroyed view tree alive.
        viewBinding = null
    }
}
