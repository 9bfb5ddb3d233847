/*
 * Shows a privacy-consent dialog that stays open when the user taps outside it. Each of its two
 * buttons closes it and reports agree or disagree through the inherited listener. initView builds
 * the body text piece by piece in a SpannableStringBuilder and turns two of the pieces into
 * clickable links, one opening the agreement and one the privacy policy. After each button or link
 * runs its own action, the click is also passed to an analytics tracking helper.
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
import com.calvevan.base.databinding.ShuhongDialogPrivacyBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import unnamed.StringDecryptor

class ShuhongPrivacyDialog : BasePrivacyDialog<ShuhongDialogPrivacyBinding>() {
    override fun getDialogMarginTop(): Int {
        // Converts the base_dp_40 dimension to whole pixels for the base class's top margin.
        return resources.getDimensionPixelOffset(R.dimen.base_dp_40)
    }

    override fun isCancelableOutside(): Boolean {
        return false
    }

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ShuhongDialogPrivacyBinding {
        return ShuhongDialogPrivacyBinding.inflate(inflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // dismiss runs before onResult, so the dialog is already closing when the listener reacts;
        // if listener is null, the choice is not reported.
        binding.agreeButton.setOnClickListener { view ->
            dismiss()
            listener?.onResult(true)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        binding.disagreeButton.setOnClickListener { view ->
            dismiss()
            listener?.onResult(false)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        val appName = requireContext().getString(R.string.app_name)
        binding.titleText.text = StringDecryptor.decrypt("")

        val contentBuilder = SpannableStringBuilder()
        contentBuilder.append(StringDecryptor.decrypt("") + appName + StringDecryptor.decrypt(""))
        val agreementText = StringDecryptor.decrypt("")
        contentBuilder.append(agreementText)
        val agreementSpan = object : ClickableSpan() {
            @SensorsDataInstrumented
            override fun onClick(widget: View) {
                openAgreement()
                SensorsDataAutoTrackHelper.trackViewOnClick(widget)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Keeps the default link styling from super and replaces only the color;
                // parseColor throws IllegalArgumentException if the string is not a valid color.
                ds.color = Color.parseColor(StringDecryptor.decrypt(""))
            }
        }
        // The span range is taken right after the append, so it covers exactly the last piece: if
        // the builder held 20 chars and agreementText has 4, the span covers 20 until 24.
        // Appending anything first would shift this range.
        contentBuilder.setSpan(
            agreementSpan,
            contentBuilder.length - agreementText.length,
            contentBuilder.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        contentBuilder.append(StringDecryptor.decrypt(""))
        val privacyText = StringDecryptor.decrypt("")
        contentBuilder.append(privacyText)
        val privacySpan = object : ClickableSpan() {
            @SensorsDataInstrumented
            override fun onClick(widget: View) {
                openPrivacyPolicy()
                SensorsDataAutoTrackHelper.trackViewOnClick(widget)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor(StringDecryptor.decrypt(""))
            }
        }
        contentBuilder.setSpan(
            privacySpan,
            contentBuilder.length - privacyText.length,
            contentBuilder.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        contentBuilder.append(StringDecryptor.decrypt(""))
        contentBuilder.append(StringDecryptor.decrypt(""))
        contentBuilder.append(StringDecryptor.decrypt(""))
        binding.contentText.text = contentBuilder
        // Without LinkMovementMethod, taps never reach the ClickableSpans; the transparent
        // highlight hides the background that would otherwise show on a pressed link.
        binding.contentText.movementMethod = LinkMovementMethod.getInstance()
        binding.contentText.highlightColor = Color.TRANSPARENT
    }

    override fun initData() {}
}
