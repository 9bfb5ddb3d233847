/*
 * Shows a privacy consent dialog whose body text comes from decoded pieces plus the app name. Two
 * clickable spans in that text call openAgreement and openPrivacyPolicy. Each button first
 * dismisses the dialog, then passes true or false to the optional listener.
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
import com.calvevan.base.databinding.XinglijuDialogPrivacyBinding
import unnamed.StringDecryptor

class XinglijuPrivacyDialog : BasePrivacyDialog<XinglijuDialogPrivacyBinding>() {

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): XinglijuDialogPrivacyBinding {
        return XinglijuDialogPrivacyBinding.inflate(inflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.agreeButton.setOnClickListener {
            // The dialog is dismissed before the callback runs; if listener is null, the choice is
            // not reported to anyone.
            dismiss()
            listener?.onResult(true)
        }

        binding.disagreeButton.setOnClickListener {
            dismiss()
            listener?.onResult(false)
        }

        // 富文本配置
        val appName = requireContext().getString(R.string.app_name)
        val ssb = SpannableStringBuilder()
        ssb.append(StringDecryptor.decrypt("") + appName + StringDecryptor.decrypt(""))
        val agreementStr = StringDecryptor.decrypt("")
        ssb.append(agreementStr)
        // The span covers exactly the agreement text just appended: it starts at the builder
        // length minus that text's length and ends at the current length. For example, a
        // 20-character prefix and a 6-character link give a span from 20 to 26.
        ssb.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) = openAgreement()
                // The super call keeps ClickableSpan's default underline, and the color is then
                // replaced by one parsed from a decoded string.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor(StringDecryptor.decrypt(""))
                }
            },
            ssb.length - agreementStr.length, ssb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        ssb.append(StringDecryptor.decrypt(""))
        val policyStr = StringDecryptor.decrypt("")
        ssb.append(policyStr)
        // This uses the same length arithmetic as the agreement span, here measured against the
        // policy text that was just appended.
        ssb.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) = openPrivacyPolicy()
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor(StringDecryptor.decrypt(""))
                }
            },
            ssb.length - policyStr.length, ssb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        ssb.append(StringDecryptor.decrypt(""))
        ssb.append(StringDecryptor.decrypt(""))
        ssb.append(StringDecryptor.decrypt(""))
        binding.contentText.text = ssb
        // ClickableSpan only gets clicks when the TextView has LinkMovementMethod, and the
        // transparent highlight hides the pressed-link background.
        binding.contentText.movementMethod = LinkMovementMethod.getInstance()
        binding.contentText.highlightColor = Color.TRANSPARENT
    }

    override fun initData() {}
    override fun isCancelableOutside(): Boolean = false
    /**
     * getDimensionPixelOffset converts the dimension to pixels and truncates it to an Int.
     */
    override fun getHorizontalMargin(): Int = resources.getDimensionPixelOffset(R.dimen.base_dp_28)
}
