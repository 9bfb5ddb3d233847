/*
 * Shows a consent dialog whose two buttons close it and report agreement or refusal to the
 * optional listener. The description text has two tappable links that call openPrivacyPolicy and
 * openAgreement. initView builds that text piece by piece and attaches each link's span right
 * after its title is appended. The dialog cannot be cancelled, so a choice must come from the
 * buttons.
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
import com.calvevan.base.databinding.ZhenzhenDialogPrivacyBinding
import unnamed.StringDecryptor

/**
 * Description:真真隐私政策弹窗
 *
 */
class ZhenzhenPrivacyDialog : BasePrivacyDialog<ZhenzhenDialogPrivacyBinding>() {

    override fun getBinding(
        inflater: LayoutInflater,
        group: ViewGroup?
    ): ZhenzhenDialogPrivacyBinding {
        // The inflate call takes no parent, so the group argument is not used.
        return ZhenzhenDialogPrivacyBinding.inflate(inflater)
    }

    override fun initView(bundle: Bundle?) {
        //同意
        binding.btnAgree.setOnClickListener {
            // Dismissing first means the dialog closes even when no listener is set.
            dismiss()
            listener?.onResult(true)
        }

        //不同意
        binding.btnDisagree.setOnClickListener {
            dismiss()
            listener?.onResult(false)
        }

        val appName = requireContext().getString(R.string.app_name)
        binding.tvDesc.text = StringDecryptor.decrypt("")
        val style = SpannableStringBuilder()
        style.append(StringDecryptor.decrypt("") + appName + StringDecryptor.decrypt(""))
        style.append(StringDecryptor.decrypt(""))
        val privacyTitle = StringDecryptor.decrypt("")
        style.append(privacyTitle)
        // The range is taken right after the title is appended, so it covers just that title. For
        // example, if the builder holds 30 characters after a 6-character title, the span runs
        // from 24 to 30; with the exclusive end, later appends fall outside it.
        style.setSpan(object : ClickableSpan() {

            override fun onClick(widget: View) {
                openPrivacyPolicy()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // The colour is parsed on every redraw, and Color.parseColor throws
                // IllegalArgumentException for an unrecognised colour string.
                ds.color = Color.parseColor(StringDecryptor.decrypt(""))
            }
        }, style.length - privacyTitle.length, style.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        style.append(StringDecryptor.decrypt(""))
        val agreementTitle = StringDecryptor.decrypt("")
        style.append(agreementTitle)
        style.setSpan(object : ClickableSpan() {

            override fun onClick(widget: View) {
                openAgreement()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor(StringDecryptor.decrypt(""))
            }
        }, style.length - agreementTitle.length, style.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        style.append(StringDecryptor.decrypt(""))
        style.append(StringDecryptor.decrypt(""))
        style.append(StringDecryptor.decrypt(""))

        binding.tvPrivacy.text = style
        // ClickableSpan receives taps only with LinkMovementMethod set, and the transparent
        // highlight hides the pressed background.
        binding.tvPrivacy.movementMethod = LinkMovementMethod.getInstance()
        binding.tvPrivacy.highlightColor = Color.TRANSPARENT
    }

    override fun getDialogHeight(): Int {
        // getDimensionPixelOffset converts the dimension to pixels and truncates any fraction.
        return resources.getDimensionPixelOffset(R.dimen.base_dp_42)
    }

    override fun initData() {

    }

    override fun isCancelable(): Boolean {
        // Returning false stops back presses and outside taps from closing the dialog.
        return false
    }

}
