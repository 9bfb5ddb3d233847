/*
 * Shows the privacy consent dialog. The agree and disagree buttons dismiss it and report true or
 * false to the listener. The body text is assembled from decrypted pieces around the app name,
 * with two clickable spans that call the base class to open the user agreement and the privacy
 * policy. The dialog also supplies a top margin and turns off closing by outside touch.
 */
package com.calvevan.major.base.function.privacy.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.calvevan.base.R
import com.calvevan.base.databinding.BodianDialogPrivacyBinding

import unnamed.StringDecryptor

/**
 * 隐私弹窗
 */
class BodianPrivacyDialog : BasePrivacyDialog<BodianDialogPrivacyBinding>() {
    override fun getBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): BodianDialogPrivacyBinding {
        return BodianDialogPrivacyBinding.inflate(layoutInflater)
    }

    override fun initData() {

    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(savedInstanceState: Bundle?) {
        binding.agreeButton.setOnClickListener {
            dismiss()
            // Dismiss is called before the result is reported, for both buttons.
            listener?.onResult(true)
        }
        binding.disagreeButton.setOnClickListener {
            dismiss()
            listener?.onResult(false)
        }

        var appName = requireContext().getString(R.string.app_name)
        val spannableStringBuilder = SpannableStringBuilder()
        // The app name comes from resources and sits between two decrypted text pieces.
        spannableStringBuilder.append("${StringDecryptor.decrypt("")}${appName}${StringDecryptor.decrypt("")}")

        val stringAgreement = StringDecryptor.decrypt("")
        spannableStringBuilder.append(
            stringAgreement
        )
        spannableStringBuilder.setSpan(object :ClickableSpan() {
            override fun onClick(widget: View) {
                openAgreement()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // The link color is parsed from a decrypted string each time the span is drawn,
                // and Color.parseColor throws IllegalArgumentException on an unparseable value.
                ds.color= Color.parseColor(StringDecryptor.decrypt(""))
            }
        }, spannableStringBuilder.length - stringAgreement.length, spannableStringBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // This is appended after the span is set, so it stays outside the agreement span.
        spannableStringBuilder.append(StringDecryptor.decrypt(""))

        val privacyPolicy = StringDecryptor.decrypt("")
        spannableStringBuilder.append(
            privacyPolicy
        )
        spannableStringBuilder.setSpan(object :ClickableSpan() {
            override fun onClick(widget: View) {
                openPrivacyPolicy()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color= Color.parseColor(StringDecryptor.decrypt(""))
            }
        }, spannableStringBuilder.length - privacyPolicy.length, spannableStringBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // No spans are set after these appends, so the trailing text is not clickable.
        spannableStringBuilder.append(StringDecryptor.decrypt(""))
        spannableStringBuilder.append(StringDecryptor.decrypt(""))
        spannableStringBuilder.append(StringDecryptor.decrypt(""))
        binding.contentText.text = spannableStringBuilder
        // ClickableSpan only receives taps when LinkMovementMethod is set, and the transparent
        // highlight hides the pressed-link background.
        binding.contentText.movementMethod = LinkMovementMethod.getInstance()
        binding.contentText.highlightColor = Color.TRANSPARENT
    }

    override fun getDialogMarginTop(): Int {
        // The top margin is the 28dp dimension resource, converted to pixels.
        return resources.getDimensionPixelOffset(R.dimen.base_dp_28)
    }

    override fun isCancelableOutside(): Boolean {
        // Returning false marks the dialog as not closable by touching outside it.
        return false
    }
}
