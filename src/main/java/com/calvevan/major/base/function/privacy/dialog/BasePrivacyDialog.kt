/*
 * Base for privacy consent dialogs built on a view-binding fragment dialog: it holds the callback
 * subclasses report to, and opens the user agreement or privacy policy via PrivacyLinks with the
 * dialog's context.
 */
package com.calvevan.major.base.function.privacy.dialog

import androidx.viewbinding.ViewBinding

import com.calvevan.major.base.dialog.BaseFragmentDialog

import unnamed.PrivacyLinks
import unnamed.PrivacyCallback

/**
 * 隐私弹窗基类
 *
 */
abstract class BasePrivacyDialog<VB : ViewBinding> : BaseFragmentDialog<VB>() {

    /**
     * 选择回调
     */
    var listener: PrivacyCallback? = null

    /**
     * 跳转用户协议
     */
    fun openAgreement() {
        PrivacyLinks.openUserAgreement(context)
    }

    /**
     * 跳转隐私政策
     */
    fun openPrivacyPolicy() {
        PrivacyLinks.openPrivacyPolicy(context)
    }
}
