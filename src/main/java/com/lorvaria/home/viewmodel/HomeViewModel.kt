/*
 * Bridges ScanCache and the VIP expiry time to LiveData for the home screen. loadHomeTopScan
 * starts a scan whose result is written to ScanCache and then published. refresh publishes the
 * cache again only when its time or size differs from what was last shown. VIP checks read
 * AccountManager's expiry time on every call rather than keeping it.
 */
package com.lorvaria.home.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorvaria.base.CommonApp
import com.lorvaria.home.data.AlipayBean
import com.solberel.base_clean.core.CleanEngine
import unnamed.AccountManager
import unnamed.HomeTopScanData
import unnamed.ScanCache

/**
 * The cleaner home's state: the header's junk scan, kept in ScanCache (0 until it has run, 1
 * scanned or cleaned with nothing left, 3 junk to clean), the VIP state that gates features and
 * auto clean, and the VIP days left.
 */
class HomeViewModel : ViewModel() {
    val homeTopScanData = MutableLiveData<HomeTopScanData>()
    val alipayBean = MutableLiveData<AlipayBean>()
    private val autoClean = MutableLiveData<Boolean>()
    /**
     * The cache's scanTime when it was last published; refresh compares against it to spot a scan
     * or clean done elsewhere.
     */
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

    /** Scans for junk off the main thread; the result reaches ScanCache and the header there. */
    fun loadHomeTopScan() {
        // The main-looper Handler makes the callback, and so the LiveData setValue, run on the
        // main thread; the finished flag is ignored.
        CleanEngine.instance.scan(CommonApp.instance.app().application(), { size, _ ->
            ScanCache.get().homeTopScanData = size
            ScanCache.get().scanTime = System.currentTimeMillis()
            showScanCache()
        }, Handler(Looper.getMainLooper()), true)
    }

    private fun showScanCache() {
        val cache = ScanCache.get()
        loadedScanTime = cache.scanTime
        val size = cache.homeTopScanData
        // Any positive size gives state 3 and zero gives state 1; for example, 2048 bytes gives
        // HomeTopScanData(3, 2048).
        homeTopScanData.value = HomeTopScanData(if (size > 0) 3 else 1, size)
    }

    /** Shows the cache again when it changed since it was shown; a pending scan shows it itself. */
    fun refresh() {
        val cache = ScanCache.get()
        // Before the first scan has published, nothing is shown, even if the cache already holds
        // data.
        if (!isScanPending() &&
            (cache.scanTime != loadedScanTime || cache.homeTopScanData != homeTopScanData.value?.value)
        ) {
            showScanCache()
        }
    }

    /** Deletes the junk that the scan found and marks the cache as just cleaned. */
    fun resetScanTime() {
        // The freed size is discarded; moving scanTime makes the next refresh publish the cache
        // again.
        CleanEngine.instance.clean {}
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
        // Partial days round up: 1 ms left gives 1 day, exactly two days gives 2, and an expiry
        // time now or in the past gives 0.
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
