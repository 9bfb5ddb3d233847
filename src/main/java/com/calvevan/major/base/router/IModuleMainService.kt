/*
 * ARouter provider contract with one call taking a nullable context, an int id, a source string
 * and an XYAdPath.
 */
package com.calvevan.major.base.router

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.xiang.yun.common.base.common.ad.XYAdPath

interface IModuleMainService : IProvider {

    fun openAdPage(activity: Context?, id: Int, from: String?, entity: XYAdPath?)
}
