/*
 * Shows a privacy consent dialog with an agree button and a disagree button. Each button dismisses
 * the dialog and reports its choice to the optional listener as true or false. The body text is
 * built in a SpannableStringBuilder from text returned by StringDecryptor.decrypt, with the app
 * name inserted. Two appended ranges are made clickable: one calls openAgreement and the other
 * calls openPrivacyPolicy.
 */
package com.calvevan.major.base.function.privacy.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calvevan.base.R
import com.calvevan.base.databinding.HaiyuanyuDialogPrivacyBinding
import unnamed.StringDecryptor

class HaiyuanyuPrivacyDialog : BasePrivacyDialog<HaiyuanyuDialogPrivacyBinding>() {

    override fun getThemeResId(): Int {
        return 0
    }

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): HaiyuanyuDialogPrivacyBinding {
        return HaiyuanyuDialogPrivacyBinding.inflate(inflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Dismissing before the callback closes the dialog before the listener's code runs, and a
        // null listener just skips the report.
        binding.agreeBtn.setOnClickListener {
            dismiss()
            listener?.onResult(true)
        }
        binding.disagreeBtn.setOnClickListener {
            dismiss()
            listener?.onResult(false)
        }

        // The app name is read from resources and spliced between the two opening pieces of text.
        val appName = requireContext().getString(R.string.app_name)

        binding.tvTitle.text =
           StringDecryptor.decrypt("")

        val privacyText = SpannableStringBuilder()
        // 添加各部分文本
        privacyText.append(StringDecryptor.decrypt("") + appName + StringDecryptor.decrypt(""))

        var firstLink =
            StringDecryptor.decrypt("")
        privacyText.append(firstLink)
        // The span is set right after the append, so start = length - firstLink.length covers
        // exactly the link; with 20 chars before it and a 6-char link, the span runs from 20 to
        // 26.
        privacyText.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openAgreement()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Color.parseColor throws IllegalArgumentException if the string is not a
                    // valid colour.
                    ds.color = Color.parseColor(StringDecryptor.decrypt("")) // 使用自定义颜色
                }
            },
            privacyText.length - firstLink.length,
            privacyText.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        privacyText.append(StringDecryptor.decrypt(""))

        var secondLink =
            StringDecryptor.decrypt("")
        privacyText.append(secondLink)
        // Same end-relative range as the first link, so this must stay directly after the
        // secondLink append.
        privacyText.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openPrivacyPolicy()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor(StringDecryptor.decrypt("")) // 使用自定义颜色
                }
            },
            privacyText.length - secondLink.length,
            privacyText.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        privacyText.append(StringDecryptor.decrypt(""))
        privacyText.append(StringDecryptor.decrypt(""))
        privacyText.append(StringDecryptor.decrypt(""))
        binding.tvPrivacy.text = privacyText
        // Without LinkMovementMethod the ClickableSpans get no taps, and the transparent highlight
        // hides the tap highlight.
        binding.tvPrivacy.movementMethod = LinkMovementMethod.getInstance()
        binding.tvPrivacy.highlightColor = Color.TRANSPARENT
    }

    override fun initData() {
        // 不需要实现
    }

    override fun isCancelableOutside(): Boolean {
        return false
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }
}
