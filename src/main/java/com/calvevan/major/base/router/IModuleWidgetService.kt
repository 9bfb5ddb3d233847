/*
 * ARouter provider contract for driving a widget from other modules through setup, state switches,
 * refresh and ad or data loading. The ad and data methods return nothing and take a no-argument
 * lambda, so any result reaches the caller only through that callback.
 */
package com.calvevan.major.base.router

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface IModuleWidgetService : IProvider {

    fun initWidget(context: Context)

    fun onWidgetReset()

    fun setWidgetEnabled(context: Context, value: Boolean)

    fun setWidgetVisible(visible: Boolean)

    fun showWidgetAd(context: Context, loadRewardVideo: Boolean, loadInterAd: Boolean, onAdCallback: () -> Unit)

    fun loadWidgetData(context: Context, isStart: Boolean, onAdCallback: () -> Unit)

    fun refreshWidget(context: Context)

    fun updateStatus(activatedOperater: Boolean, curWifiName: String)
}
