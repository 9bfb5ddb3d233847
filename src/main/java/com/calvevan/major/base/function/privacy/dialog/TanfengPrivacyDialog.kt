/*
 * Builds a privacy consent dialog whose text joins decrypted fragments with the app name and turns
 * two fragments into tappable links to the agreement and the privacy policy. Agree and disagree
 * buttons both dismiss the dialog, then report true or false through the inherited listener. Back
 * press is not allowed to close it, and its corner radius comes from a dimension resource.
 */
package com.calvevan.major.base.function.privacy.dialog

import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.calvevan.base.R
import com.calvevan.base.databinding.TanfengDialogPrivacyBinding
import unnamed.StringDecryptor

/**
 * 隐私政策对话框
 */
class TanfengPrivacyDialog : BasePrivacyDialog<TanfengDialogPrivacyBinding>() {

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): TanfengDialogPrivacyBinding {
        // Inflated without the container, so the root's layout params are not resolved against a
        // parent.
        return TanfengDialogPrivacyBinding.inflate(inflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.agreeButton.setOnClickListener {
            // Dismissal happens before the result is reported; with no listener set, the tap only
            // closes the dialog.
            dismiss()
            listener?.onResult(true)
        }
        binding.disagreeButton.setOnClickListener {
            dismiss()
            listener?.onResult(false)
        }
        
        // 显示包含应用名称的隐私政策文本
        val appName = requireContext().getString(R.string.app_name)
        val builder = android.text.SpannableStringBuilder()
        builder.append(StringDecryptor.decrypt(""))
        builder.append(appName)
        builder.append(StringDecryptor.decrypt(""))
        val userAgreement = StringDecryptor.decrypt("")
        builder.append(userAgreement)
        // The span range is taken after appending, so it covers exactly the new text: a length of
        // 30 with a 6-character fragment gives 24 to 30.
        builder.setSpan(object: ClickableSpan() {
            override fun onClick(widget: View) {
                openAgreement()
            }
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Color is parsed on every draw; an unparseable value throws
                // IllegalArgumentException.
                ds.color = android.graphics.Color.parseColor(StringDecryptor.decrypt(""))
            }
        }, builder.length - userAgreement.length, builder.length, android.text.Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        builder.append(StringDecryptor.decrypt(""))
        val privacy = StringDecryptor.decrypt("")
        builder.append(privacy)
        builder.setSpan(object: ClickableSpan() {
            override fun onClick(widget: View) {
                openPrivacyPolicy()
            }
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = android.graphics.Color.parseColor(StringDecryptor.decrypt(""))
            }
        }, builder.length - privacy.length, builder.length, android.text.Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        builder.append(StringDecryptor.decrypt(""))
        builder.append(StringDecryptor.decrypt(""))
        builder.append(StringDecryptor.decrypt(""))
        
        binding.privacyText.text = builder
        // Without LinkMovementMethod, ClickableSpan taps never reach onClick; the transparent
        // highlight hides the tap background.
        binding.privacyText.movementMethod = android.text.method.LinkMovementMethod.getInstance()
        binding.privacyText.highlightColor = android.graphics.Color.TRANSPARENT
    }
    
    override fun initData() {
    }

    override fun shouldDismissOnBack(): Boolean = false
    override fun getCornerRadius(): Int {
        // Converted to whole pixels, truncating any fraction.
        return resources.getDimensionPixelOffset(R.dimen.base_dp_28)
    }
}
