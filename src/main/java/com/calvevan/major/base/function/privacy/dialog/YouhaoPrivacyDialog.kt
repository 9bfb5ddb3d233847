/*
 * Shows a privacy consent dialog whose agree and disagree buttons close it and report true or
 * false through the inherited listener. initView puts the app name into one text view and builds a
 * second text from StringDecryptor.decrypt pieces, with two clickable spans that call
 * openPrivacyPolicy and openAgreement.
 */
package com.calvevan.major.base.function.privacy.dialog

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
import com.calvevan.base.databinding.YouhaoDialogPrivacyBinding
import unnamed.StringDecryptor

class YouhaoPrivacyDialog : BasePrivacyDialog<YouhaoDialogPrivacyBinding>() {

    override fun getBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): YouhaoDialogPrivacyBinding {
        // The container is ignored, so the view is inflated with no parent.
        return YouhaoDialogPrivacyBinding.inflate(inflater)
    }

    override fun getHorizontalMargin(): Int {
        return resources.getDimensionPixelOffset(R.dimen.base_dp_28)
    }

    override fun isCancelableOutside(): Boolean {
        return false
    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.agreeButton.setOnClickListener {
            // The dialog is dismissed first and the result passed on after; with no listener set,
            // the ?. call skips the callback.
            dismiss()
            listener?.onResult(true)
        }
        binding.disagreeButton.setOnClickListener {
            dismiss()
            listener?.onResult(false)
        }

        val appName = requireContext().getString(R.string.app_name)
        binding.contentText.text = StringDecryptor.decrypt("") + appName

        // Build the notice text with two clickable, colored link spans
        val content = SpannableStringBuilder()
        content.append(StringDecryptor.decrypt("") + appName + StringDecryptor.decrypt(""))
        content.append(StringDecryptor.decrypt(""))
        val policy = StringDecryptor.decrypt("")
        content.append(policy)
        content.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openPrivacyPolicy()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Each redraw applies the colour parsed from the returned string; Color.parseColor
                // throws IllegalArgumentException if that string is not a valid colour.
                ds.color = Color.parseColor(StringDecryptor.decrypt(""))
            }
        }, content.length - policy.length, content.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        content.append(StringDecryptor.decrypt(""))
        val agreement = StringDecryptor.decrypt("")
        content.append(agreement)
        content.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openAgreement()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor(StringDecryptor.decrypt(""))
            }
        }, content.length - agreement.length, content.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        content.append(StringDecryptor.decrypt(""))
        content.append(StringDecryptor.decrypt(""))
        content.append(StringDecryptor.decrypt(""))
        binding.privacyText.text = content
        // ClickableSpans only get taps with LinkMovementMethod set, and the transparent highlight
        // hides the pressed-link background.
        binding.privacyText.movementMethod = LinkMovementMethod.getInstance()
        binding.privacyText.highlightColor = Color.TRANSPARENT
    }

}
