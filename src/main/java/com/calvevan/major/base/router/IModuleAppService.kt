/*
 * ARouter provider contract through which other modules read the app's id, channel, debug flag,
 * version and name.
 */
package com.calvevan.major.base.router

import com.alibaba.android.arouter.facade.template.IProvider

interface IModuleAppService : IProvider {

    fun getAppId(): String

    fun getChannelId(): String

    fun isDebugEnabled(): Boolean

    fun getVersionName(): String

    fun getAppName(): String
}
