/*
 * Shows a privacy consent dialog whose body text joins the app name with decrypted text segments,
 * two of which are tappable links that open the agreement and the privacy policy. Both buttons
 * dismiss the dialog and then report true or false through the inherited listener. The layout
 * comes from the generated view binding, and the side margin and outside-touch behaviour are set
 * by overriding base hooks.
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
import com.calvevan.base.databinding.HeyuDialogPrivacyBinding
import unnamed.StringDecryptor

class HeyuPrivacyDialog : BasePrivacyDialog<HeyuDialogPrivacyBinding>() {

    override fun getBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): HeyuDialogPrivacyBinding {
        return HeyuDialogPrivacyBinding.inflate(inflater)
    }

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.agreeButton.setOnClickListener {
            dismiss()
            // The safe call means the result is delivered only when a listener has been set.
            listener?.onResult(true)
        }
        binding.disagreeButton.setOnClickListener {
            dismiss()
            listener?.onResult(false)
        }
        val appName = requireContext().getString(R.string.app_name)
        val builder = SpannableStringBuilder()
        builder.append(StringDecryptor.decrypt("") + appName + StringDecryptor.decrypt(""))
        var clickText = StringDecryptor.decrypt("")
        builder.append(clickText)
        // The span covers exactly the text just appended: if the builder holds 20 characters after
        // appending a 6-character link, the range is 14 to 20. So setSpan must follow its append
        // directly.
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openAgreement()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor(StringDecryptor.decrypt(""))
            }

        }, builder.length - clickText.length, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.append(StringDecryptor.decrypt(""))
        // Reassigning clickText lets the second span's range be computed from the second link's
        // length.
        clickText = StringDecryptor.decrypt("")
        builder.append(clickText)
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openPrivacyPolicy()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor(StringDecryptor.decrypt(""))
            }
        }, builder.length - clickText.length, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.append(StringDecryptor.decrypt(""))
        builder.append(StringDecryptor.decrypt(""))
        builder.append(StringDecryptor.decrypt(""))
        binding.contentText.text = builder
        // Without LinkMovementMethod, taps never reach the ClickableSpan handlers; the transparent
        // highlight hides the pressed-link tint.
        binding.contentText.movementMethod = LinkMovementMethod.getInstance()
        binding.contentText.highlightColor = Color.TRANSPARENT
    }

    override fun getHorizontalMargin(): Int {
        return resources.getDimensionPixelOffset(R.dimen.base_dp_28)
    }

    override fun isCancelableOutside(): Boolean {
        return false
    }
}
