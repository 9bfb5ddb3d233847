/*
 * Shows a consent dialog whose two buttons both dismiss it and then report true or false to the
 * optional listener. The body text is built as a spannable string with two clickable, recolored
 * segments. These segments call the base class's agreement and privacy-policy openers. initView
 * wires the buttons first, builds the text, and then attaches it with a link movement method so
 * taps reach the spans.
 */
package com.calvevan.major.base.function.privacy.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calvevan.base.R
import com.calvevan.base.databinding.LonglongDialogPrivacyBinding
import unnamed.StringDecryptor

/**
 * 隐私协议弹窗
 */

class LonglongPrivacyDialog : BasePrivacyDialog<LonglongDialogPrivacyBinding>() {

    /**
     * Uses the single-argument inflate, so the container is ignored and the view is not attached
     * to a parent here.
     */
    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = LonglongDialogPrivacyBinding.inflate(inflater)

    override fun getCornerRadius(): Int {
        // getDimensionPixelOffset truncates the converted pixel size to an int.
        return resources.getDimensionPixelOffset(R.dimen.base_dp_28);
    }

    override fun shouldDismissOnBack(): Boolean {
        return false;
    }

    override fun initData() {}

    override fun initView(savedInstanceState: Bundle?) {
        // The dialog is dismissed before the result is reported; with a null listener, nothing is
        // reported.
        binding.agreeButton.setOnClickListener {
            dismiss()
            listener?.onResult(true)
        }

        binding.disagreeButton.setOnClickListener {
            dismiss()
            listener?.onResult(false)
        }

        val appName = requireContext().getString(R.string.app_name)
        val contentText = SpannableStringBuilder().apply {
            append("${StringDecryptor.decrypt("")}${appName}${StringDecryptor.decrypt("")}")

            val agreement = StringDecryptor.decrypt("")
            append(agreement)
            // The range from length minus the segment length up to length covers exactly the text
            // just appended: with 20 chars before and a 4-char segment, it spans 20 to 24.
            // EXCLUSIVE at the end keeps later appends out of this span.
            setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        openAgreement()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // Color.parseColor throws IllegalArgumentException if the string is not a
                        // valid color.
                        ds.color = Color.parseColor(StringDecryptor.decrypt(""))
                    }
                },
                length - agreement.length,
                length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            append(StringDecryptor.decrypt(""))
            val policyText = StringDecryptor.decrypt("")
            append(policyText)
            setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        openPrivacyPolicy()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = Color.parseColor(StringDecryptor.decrypt(""))
                    }
                },
                length - policyText.length,
                length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            append(StringDecryptor.decrypt(""))

            append(StringDecryptor.decrypt(""))

            append(StringDecryptor.decrypt(""))
        }

        binding.contentText.apply {
            text = contentText
            // Without LinkMovementMethod, ClickableSpan.onClick is never called; the transparent
            // highlight hides the tap background.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }
    }

}
