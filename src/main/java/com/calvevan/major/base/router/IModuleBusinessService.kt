/*
 * ARouter provider marker type that adds no methods to IProvider.
 */
package com.calvevan.major.base.router

import com.alibaba.android.arouter.facade.template.IProvider

interface IModuleBusinessService : IProvider
