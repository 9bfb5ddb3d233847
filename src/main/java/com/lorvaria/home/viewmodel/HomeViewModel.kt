package com.lorvaria.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorvaria.home.data.AlipayBean
import unnamed.AccountManager
import unnamed.HomeTopScanData
import unnamed.ScanCache

/**
 * The cleaner home's state: the header's scan data from ScanCache (0 not scanned, 1 scanned or
 * cleaned with nothing left, 3 junk to clean), the VIP state that gates features and auto clean,
 * and the VIP days left.
 */
class HomeViewModel : ViewModel() {
    val homeTopScanData = MutableLiveData<HomeTopScanData>()
    val alipayBean = MutableLiveData<AlipayBean>()
    private val autoClean = MutableLiveData<Boolean>()
    private var loadedScanTime = 0L

    /** The header page that is shown. */
    var selectedPage = 0
        private set

    /** Whether the home's ads may show. */
    var adEnabled = false
        private set

    /** True until the header has its first scan data. */
    fun isScanPending() = homeTopScanData.value == null

    /** True when the header holds junk to clean. */
    fun obtainTopScanState() = homeTopScanData.value?.state == 3

    fun loadHomeTopScan() {
        val cache = ScanCache.get()
        loadedScanTime = cache.scanTime
        val size = cache.homeTopScanData
        homeTopScanData.value = HomeTopScanData(
            when {
                size > 0 -> 3
                cache.scanTime != 0L -> 1
                else -> 0
            }, size
        )
    }

    /** Loads the header again when the cache changed since it was loaded. */
    fun refresh() {
        val cache = ScanCache.get()
        if (cache.scanTime != loadedScanTime || cache.homeTopScanData != homeTopScanData.value?.value) {
            loadHomeTopScan()
        }
    }

    /** Marks the cache as just scanned, after the header's junk was cleaned. */
    fun resetScanTime() {
        ScanCache.get().scanTime = System.currentTimeMillis()
    }

    /** A VIP-gated feature opens only for a VIP. */
    fun handleTopBannerClick() = isVip()

    /** True when auto clean is to be scheduled: for a VIP. */
    fun scheduleAutoClean(): LiveData<Boolean> = autoClean

    fun loadAutoClean() {
        autoClean.value = isVip()
    }

    fun hasSurplusDay() = (alipayBean.value?.surplusDay ?: 0) > 0

    fun refreshSurplusDay() = loadAlipay()

    fun loadAlipay() {
        val left = vipTimeLeft()
        alipayBean.value = AlipayBean(if (left > 0) ((left + DAY - 1) / DAY).toInt() else 0)
    }

    fun setAdEnabled(enabled: Boolean) {
        adEnabled = enabled
    }

    fun selectPage(position: Int) {
        selectedPage = position
    }

    private fun isVip() = vipTimeLeft() > 0

    private fun vipTimeLeft() = AccountManager.getVipExpireTime() - System.currentTimeMillis()

    private companion object {
        const val DAY = 24 * 60 * 60 * 1000L
    }
}
