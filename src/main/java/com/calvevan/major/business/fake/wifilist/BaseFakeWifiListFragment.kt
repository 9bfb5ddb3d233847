/*
 * Base fragment that loads a wifi list through its view model while allowing only one request at a
 * time. Each resume checks permission and, if granted and idle, starts a load; the LiveData
 * observer then clears the busy flag, hides loading and hands the list to the subclass.
 */
package com.calvevan.major.business.fake.wifilist

import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.blizzard.tool.base.fragment.AbstractFragment
import com.xm.wifi.permission.PermissionHelper
import unnamed.WifiItem

abstract class BaseFakeWifiListFragment<VB : ViewBinding> : AbstractFragment<VB>() {

    val viewModel by viewModels<FakeWiFiListViewModel>()

    // Set while a wifi list request is in flight, so only one runs at a time
    @Volatile
    private var isRequesting = false

    abstract fun checkPermission()

    abstract fun showLoading()

    abstract fun hideLoading()

    abstract fun showWifiList(list: List<WifiItem>)

    override fun initData() {
        viewModel.wifiList.observe(this) {
            isRequesting = false
            hideLoading()
            showWifiList(it)
        }
    }

    override fun onResume() {
        super.onResume()
        checkPermission()
        // Skips a new load when a request from an earlier resume is still pending; startLoading
        // repeats this check.
        if (PermissionHelper.hasPermission() && isRequesting.not()) {
            startLoading()
        }
    }

    fun startLoading(refresh: Boolean = false) {
        if (isRequesting.not()) {
            isRequesting = true
            showLoading()
            viewModel.getWifiList(refresh)
        }
    }
}
