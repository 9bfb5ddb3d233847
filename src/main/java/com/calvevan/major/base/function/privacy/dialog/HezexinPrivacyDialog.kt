/*
 * Shows a privacy-consent dialog whose body text embeds two tappable links, one opening the
 * privacy policy and one the user agreement, with the app name inserted from resources. The agree
 * and disagree buttons both dismiss the dialog and pass true or false to the listener. The
 * subclass supplies its view binding, dialog height and cancelable flag to BasePrivacyDialog.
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
import com.calvevan.base.databinding.HezexinDialogPrivacyBinding
import unnamed.StringDecryptor

class HezexinPrivacyDialog : BasePrivacyDialog<HezexinDialogPrivacyBinding>() {


    override fun initView(savedInstanceState: Bundle?) {
        // The dialog is dismissed before the listener is notified, and the listener is nullable,
        // so with none set a tap only closes the dialog.
        requireBinding().agreeButton.setOnClickListener {
            dismiss()
            listener?.onResult(true)
        }

        requireBinding().disagreeButton.setOnClickListener {
            dismiss()
            listener?.onResult(false)
        }
        val appName = requireContext().getString(R.string.app_name)
        requireBinding().titleText.text = StringDecryptor.decrypt("")

        // 创建完整文本
        val spannableString = SpannableStringBuilder()
        spannableString.append(StringDecryptor.decrypt("") + appName + StringDecryptor.decrypt(""))

        // 为第一个高亮的文本创建点击事件
        val privacyPolicy = StringDecryptor.decrypt("")
        spannableString.append(privacyPolicy)
        // The span range is taken right after appending the link text, so it covers exactly that
        // text: with 30 characters in the builder after a 4-character link, the span is 26 to 30.
        // It must be set before anything else is appended.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openPrivacyPolicy()
            }

            // The super call keeps the default link drawing before the color is replaced.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color =
                    Color.parseColor(StringDecryptor.decrypt(""))
            }
        }, spannableString.length - privacyPolicy.length, spannableString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        // 为第二个高亮的文本创建点击事件
        spannableString.append(StringDecryptor.decrypt(""))
        val userAgreement = StringDecryptor.decrypt("")
        spannableString.append(userAgreement)
        // Uses the same length arithmetic as the first link, measured after the separator and
        // user-agreement text are appended.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openAgreement()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color =
                    Color.parseColor(StringDecryptor.decrypt(""))
            }
        }, spannableString.length - userAgreement.length, spannableString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        // 追加其余文本
        spannableString.append(StringDecryptor.decrypt(""))
        spannableString.append(StringDecryptor.decrypt(""))

        // 设置 privacyText 的内容
        requireBinding().privacyText.text = spannableString
        // Without LinkMovementMethod, taps on the ClickableSpans are not delivered to onClick.
        requireBinding().privacyText.movementMethod = LinkMovementMethod.getInstance()
        requireBinding().privacyText.highlightColor =
            Color.TRANSPARENT // 设置点击后的背景色为透明
    }

    override fun initData() {

    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): HezexinDialogPrivacyBinding {
        // The container is ignored and the layout is inflated without a parent.
        return HezexinDialogPrivacyBinding.inflate(inflater)
    }

    /**
     * The pixel value is converted from the dimension resource and truncated to an integer.
     */
    override fun getDialogHeight(): Int = resources.getDimensionPixelOffset(R.dimen.base_dp_42)

    override fun isCancelable(): Boolean = false
}
