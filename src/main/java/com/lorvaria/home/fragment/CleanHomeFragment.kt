/*
 * Drives the home screen: it inflates the home layout, wires a top banner pager and a set of tool
 * buttons, and sends each tap to another screen, to a membership dialog, or through a storage
 * permission request first. Data flows from HomeViewModel through LiveData observers bound to the
 * view lifecycle into the banner adapter and the cached homeTopScanData, which
 * handleTopBannerClick reads later. Lifecycle callbacks pause and resume the banner and create and
 * start the ad task handlers. They also reschedule the auto boost and auto clean jobs from times
 * stored in AutoCleanPrefs. Most taps also send an analytics event.
 */
package com.lorvaria.home.fragment

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.lorvaria.base.bean.clean.RecentFile
import com.lorvaria.cleaner.adapter.HomeBannerAdapter
import com.lorvaria.cleaner.base.fragment.LazyAndroidXFragment
import com.lorvaria.cleaner.module.home.newfunction.funcion.autoquicenandclean.AutoFuncationResultActivity
import com.lorvaria.cleaner.module.home.newfunction.funcion.autoquicenandclean.autoclean.manager.AutoCleanManager
import com.lorvaria.cleaner.module.home.newfunction.funcion.deepclean.activity.DeepCleanScanActivity
import com.lorvaria.home.R
import com.lorvaria.home.data.AlipayBean
import com.lorvaria.home.handler.ADTaskHandler
import com.lorvaria.home.viewmodel.HomeViewModel
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.util.Calendar
import java.util.Date

import kotlinx.android.synthetic.main.fragment_home.*

import unnamed.AccountManager
import unnamed.AdSwitch
import unnamed.Analytics
import unnamed.AutoCleanPrefs
import unnamed.BannerEvents
import unnamed.BannerItem
import unnamed.EventDispatcher
import unnamed.FeedAdManager
import unnamed.FileSizeFormatter
import unnamed.HomeTopScanData
import unnamed.PageReport
import unnamed.PageTracker
import unnamed.PreferenceUtil
import unnamed.ProcessHandler
import unnamed.RippleAnimations
import unnamed.RouteTable
import unnamed.ScanCache
import unnamed.SpUtil
import unnamed.StringFormats
import unnamed.TaskHandler
import unnamed.TimeFormatter
import unnamed.VipDialogHelper

/**
 * Acts as the click listener for every wired view and for banner items, so all navigation from the
 * home screen passes through onClick or onItemClick.
 */
class CleanHomeFragment : LazyAndroidXFragment(), BannerEvents.PageListener, View.OnClickListener,
    HomeBannerAdapter.OnItemClickListener {

    /**
     * Set in onViewCreated and read by setUserVisibleHint, so a visibility change that arrives
     * before the view exists sends no page_view event.
     */
    var viewCreated: Boolean = false

    /**
     * Created together with processHandler by initAdTaskHandler and cleared in onDestroyView. A
     * null here makes the next initAdTaskHandler build a new pair.
     */
    var adHandler: TaskHandler? = null

    /**
     * Attached to adHandler. Its callback refreshes the view model while the host activity is
     * neither destroyed nor finishing.
     */
    var processHandler: TaskHandler? = null

    /**
     * Last value delivered by the homeTopScanData observer. handleTopBannerClick checks its state
     * for 3, and it stays null until the first delivery.
     */
    var homeTopScanData: HomeTopScanData? = null

    /**
     * Scoped to the fragment rather than to its view, so the same view model and its LiveData
     * survive a view being destroyed and recreated.
     */
    val mHomeViewModel by lazy { ViewModelProvider(this).get(HomeViewModel::class.java) }
    /**
     * The isGranted checks read indexes 0 and 1, so both entries must stay in this order.
     */
    val permissions =
        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /**
     * Built once per fragment instance, so the adapter and its items outlive view recreation and
     * are set on the new pager in initView.
     */
    val bannerItems = arrayListOf(BannerItem(0), BannerItem(3))
    val bannerAdapter = HomeBannerAdapter(bannerItems, this)
    val recentFiles = mutableListOf<RecentFile>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    /**
     * The handler was added as an observer of the fragment lifecycle, which outlives the view. It
     * is detached and dropped here, before super tears the view down, so that the next
     * initAdTaskHandler adds a new one.
     */
    override fun onDestroyView() {
        (this.adHandler as? ADTaskHandler)?.let {
            lifecycle.removeObserver(it)
        }
        adHandler = null
        super.onDestroyView()
    }

    /**
     * Refreshes the banner on pause only when no scan is pending, the same condition that gates
     * auto scroll in onResume.
     */
    override fun onPause() {
        super.onPause()
        if (!mHomeViewModel.isScanPending()) {
            hb_home_top?.refresh()
        }
    }

    /**
     * Order matters here: AdSwitch is read to decide whether to start the ad handler before it is
     * cleared a few lines below. A later resume therefore starts the handler only if the switch is
     * set again or the pending listener check passes.
     */
    override fun onResume() {
        super.onResume()
        // Refreshes the remaining-days value only when the view model has none yet.
        if (!mHomeViewModel.hasSurplusDay()) {
            mHomeViewModel.refreshSurplusDay()
        }
        if (AdSwitch.get().isEnabled || ADTaskHandler.pendingListener.check()) {
            initAdTaskHandler()
        }
        mHomeViewModel.refresh()

        AdSwitch.get().isEnabled = false
        mHomeViewModel.setAdEnabled(false)

        // The observer is bound to viewLifecycleOwner. The one from the last resume is removed
        // first, so only one is registered.
        mHomeViewModel.scheduleAutoClean().removeObservers(viewLifecycleOwner)
        mHomeViewModel.scheduleAutoClean().observe(viewLifecycleOwner) {
            if (it) scheduleAutoClean()
        }
        // Loads the auto clean flag after the observer is registered. A true value then triggers
        // scheduleAutoClean through the observer.
        mHomeViewModel.loadAutoClean()

        // The same scan-pending check as onPause. While a scan is pending the banner does not auto
        // scroll.
        if (!mHomeViewModel.isScanPending()) {
            hb_home_top?.startAutoScroll()
        }
        tv_home_photo_restore_count?.text =
            AutoCleanPrefs.getPhotoRestoreCount().toString()
        // Paired with the pause in onStop, so the banner runs only between resume and stop.
        bannerAdapter.resume()
    }

    override fun onStop() {
        super.onStop()
        bannerAdapter.pause()
    }

    /**
     * Order matters: initView sets the adapter before initData registers observers whose callbacks
     * update that adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreated = true
        initView()
        initData()
        loadFeedAd()
        // The page_view here covers the first display. Later visibility changes are tracked in
        // setUserVisibleHint.
        Analytics.track("page_view", "page_name", "首页")
        PageTracker.get().start()
        bannerAdapter.resume()
    }

    /**
     * Wires the banner and the tool buttons. ivCustomerService2 gets this listener but onClick has
     * no branch for it, so taps on it do nothing.
     */
    fun initView() {
        hb_home_top?.setEnabledFlag(!mHomeViewModel.isScanPending())
        hb_home_top?.registerPageCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Pages 0 to 2 check their own indicator button. Any higher position checks the
                // fourth, for example position 5 checks rb_indicator4.
                when (position) {
                    0 -> rg_indicator?.check(R.id.rb_indicator1)
                    1 -> rg_indicator?.check(R.id.rb_indicator2)
                    2 -> rg_indicator?.check(R.id.rb_indicator3)
                    else -> rg_indicator?.check(R.id.rb_indicator4)
                }
                // Reports every page change to the view model after the indicator is updated.
                mHomeViewModel.selectPage(position)
            }
        })
        hb_home_top?.setAdapter(bannerAdapter)

        rv_home_recent_files?.isNestedScrollingEnabled = false
        iv_home_vip?.setOnClickListener(this)
        tv_home_boost?.setOnClickListener(this)
        tv_home_safe?.setOnClickListener(this)
        tv_home_battery?.setOnClickListener(this)
        tv_home_temperature?.setOnClickListener(this)
        tv_home_vip_boost?.setOnClickListener(this)
        tv_home_vip_clean?.setOnClickListener(this)
        tv_home_vip_auto_clean?.setOnClickListener(this)
        tv_home_more_tools?.setOnClickListener(this)
        cl_home_photo_restore?.setOnClickListener(this)
        cl_home_file_analysis?.setOnClickListener(this)
        tv_home_more_recent_files?.setOnClickListener(this)

        ivZfbVip?.setOnClickListener(this)
        ivCustomerService2?.setOnClickListener(this)
        tv_home_more_tools2?.setOnClickListener(this)

        ivWxBanner?.setOnClickListener(this)
        ivWxBanner2?.setOnClickListener(this)
    }

    /**
     * Observers are bound to viewLifecycleOwner before the loads are started, so the first results
     * reach onHomeTopScanChanged and onSurplusDayChanged.
     */
    fun initData() {
        mHomeViewModel.homeTopScanData.observe(viewLifecycleOwner, {
            onHomeTopScanChanged(it)
        })

        mHomeViewModel.alipayBean.observe(viewLifecycleOwner, {
            onSurplusDayChanged(it)
        })
        mHomeViewModel.loadHomeTopScan()
        mHomeViewModel.loadAlipay()

    }

    private fun onSurplusDayChanged(bean: AlipayBean) {
        if (bean.surplusDay > 0) {
        }
    }

    /**
     * Formats the scanned value into a size string and a unit string and pushes them with the
     * state into the banner adapter. For any state other than 1 it also re-enables the banner,
     * restarts auto scroll and may show the one-time finger guide. In state 1 none of that
     * happens.
     */
    private fun onHomeTopScanChanged(data: HomeTopScanData) {
        hb_home_top?.refresh()
        val size = FileSizeFormatter.format(data.value)
        val unit = StringFormats.format(data.value, size, "", false)
        bannerAdapter.update(data.state, size, unit)
        if (data.state != 1) {
            hb_home_top?.setEnabledFlag(!mHomeViewModel.isScanPending())
            hb_home_top?.startAutoScroll()
            //手指引导
            showFingerGuide()
        }
        // Cached after the UI update so that handleTopBannerClick can branch on the latest state.
        this.homeTopScanData = data
    }

    /**
     * Dispatches on view id. A null view or an unmatched id falls through without action.
     */
    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.iv_home_vip -> {
                // Opens the membership page for the current user. The page address is the user id
                // with the configured vip page appended.
                VipDialogHelper.show(
                    AccountManager.getUserId() + RouteTable.get().home.vipPage,
                    "",
                    true,
                    false,
                    false,
                    true
                )
                Analytics.track("page_click", "page_name", "首页", "ck_module", "会员图标")
            }
            R.id.tv_home_boost -> {
                ARouter.getInstance().build(Uri.parse("/boost/BoostActivity")).navigation()
                Analytics.track("page_click", "page_name", "首页", "ck_module", "加速")
            }

            R.id.tv_home_safe -> {
                ARouter.getInstance().build(Uri.parse("/virus/VirusScanActivity")).navigation()
                Analytics.track("page_click", "page_name", "首页", "ck_module", "杀毒")
            }
            R.id.tv_home_battery -> {
                ARouter.getInstance().build(Uri.parse("/boost/PowerSaveActivity")).navigation()
                Analytics.track("page_click", "page_name", "首页", "ck_module", "省电")
            }

            R.id.tv_home_temperature -> {
                ARouter.getInstance().build(Uri.parse("/boost/CPUCoolerActivity")).navigation()
                Analytics.track("page_click", "page_name", "首页", "ck_module", "降温")

            }

            // When the view model's handleTopBannerClick returns true, the deep boost result
            // screen opens with mode 2. Otherwise the membership dialog opens and a payment page
            // view is tracked. The click event is tracked in both cases.
            R.id.tv_home_vip_boost -> {
                if (mHomeViewModel.handleTopBannerClick()) {
                    context?.let {
                        AutoFuncationResultActivity.instance.start(it, 2)
                    }
                } else {
                    VipDialogHelper.show(
                        AccountManager.getUserId() + RouteTable.get().home.vipPage,
                        "",
                        true,
                        false,
                        false,
                        true
                    )
                    Analytics.track("page_view", "page_name", "会员支付页", "open_entrance", "首页_深度加速")
                }
                Analytics.track("page_click", "page_name", "首页", "ck_module", "深度加速")
            }

            R.id.tv_home_vip_clean -> {
                if (mHomeViewModel.handleTopBannerClick()) {
                    context?.let {
                        DeepCleanScanActivity.instance.start(it)
                    }
                } else {
                    // Shows the membership dialog only when the auto clean flag is not true. The
                    // payment page view on the next line is gated the same way, so the event fires
                    // exactly when the dialog is shown.
                    navigateToVipIfNeeded()
                    if (mHomeViewModel.scheduleAutoClean().value != true) {
                        Analytics.track("page_view", "page_name", "会员支付页", "open_entrance", "工具箱_深度清理")
                    }
                }
                Analytics.track("page_click", "page_name", "首页", "ck_module", "深度清理")

            }

            R.id.tv_home_vip_auto_clean -> {
                if (mHomeViewModel.handleTopBannerClick()) {
                    context?.let {
                        AutoFuncationResultActivity.instance.start(it, 1)
                    }
                } else {
                    navigateToVipIfNeeded()
                    if (mHomeViewModel.scheduleAutoClean().value != true) {
                        Analytics.track("page_view", "page_name", "会员支付页", "open_entrance", "首页_自动清理")
                    }
                }
                Analytics.track("page_click", "page_name", "首页", "ck_module", "自动清理")
            }
            // Opens the permission guide with isMini false, while the banner images below open the
            // same guide with isMini true.
            R.id.tv_home_more_tools -> {
                if (mHomeViewModel.handleTopBannerClick()) {
                    ARouter.getInstance()
                        .build(Uri.parse("/wx/GuideOpenPermissionsActivity"))
                        .withBoolean("isMini", false)
                        .navigation()
                } else {
                    VipDialogHelper.show(
                        AccountManager.getUserId() + RouteTable.get().home.vipPage,
                        "",
                        true,
                        false,
                        false,
                        true
                    )
                }
                Analytics.track("page_click", "page_name", "首页", "ck_module", "超级清理")
            }
            R.id.tv_home_more_tools2 -> {
                // Posts an event rather than navigating, so switching to the tool page is left to
                // whichever component listens for this key.
                EventDispatcher.post("gotoHomeToolFragment", Boolean::class.java, true)
                Analytics.track("page_click", "page_name", "首页", "ck_module", "全部工具")
            }
            R.id.cl_home_photo_restore -> {
                // requestEach emits one Permission per requested entry and then completes. onNext
                // shows a toast for each denied entry, and onComplete navigates only when both are
                // granted.
                val rxPermissions = RxPermissions(this)
                rxPermissions.requestEach(*permissions)
                    .subscribe(object : Observer<Permission> {
                        override fun onSubscribe(d: Disposable) {
                        }

                        override fun onNext(permission: Permission) {
                            if (!permission.granted) {
                                if (permission.shouldShowRequestPermissionRationale) {
                                    ToastUtils.showShort("请在设置中打开权限,")
                                } else {
                                    ToastUtils.showShort("请在设置中打开权限,")
                                }
                            }
                        }

                        override fun onError(e: Throwable) {
                        }

                        override fun onComplete() {
                            if (rxPermissions.isGranted(
                                    permissions[0]
                                ) && rxPermissions.isGranted(
                                    permissions[1]
                                )
                            ) {
                                // The VIP preference defaults to true when it is missing, so a
                                // device with no stored value gets DescActivity.
                                if (PreferenceUtil.getBoolean(AccountManager.VIP_KEY, true)) {
                                    ARouter.getInstance()
                                        .build("/recovered/DescActivity")
                                        .navigation()
                                } else {
                                    ARouter.getInstance()
                                        .build("/recovered/DigDeeperActivity")
                                        .navigation()
                                }
                                PageReport.report("首页", "page_click", "照片恢复")
                            }
                        }
                    })
                // These two events are sent right after subscribing, before and regardless of the
                // permission result. The PageReport inside onComplete is sent only when both
                // permissions are granted.
                Analytics.track("page_click", "page_name", "首页", "ck_module", "照片恢复")
                Analytics.track("page_view", "page_name", "照片查找页", "open_entrance", "首页模块_照片恢复")
            }
            R.id.cl_home_file_analysis -> {
                openFileManager()
                Analytics.track("page_click", "page_name", "首页", "ck_module", "文件管理")
                Analytics.track("page_view", "page_name", "文件分析页", "open_entrance", "首页模块_文件管理")
            }
            R.id.tv_home_more_recent_files -> {
                // Opens the configured home activity class. Nothing happens when the fragment is
                // detached and context is null.
                context?.let { startActivity(Intent(it, RouteTable.get().home.homeActivity)) }
                Analytics.track("page_click", "page_name", "首页", "ck_module", "最近文件")
            }

            R.id.ivWxBanner,
            R.id.ivWxBanner2 -> {
                Analytics.track("page_click", "page_name", "首页", "ck_module", "微信专清")
                ARouter.getInstance()
                        .build(Uri.parse("/wx/GuideOpenPermissionsActivity"))
                        .withBoolean("isMini", true)
                        .navigation()
            }

            R.id.ivZfbVip -> {
                VipDialogHelper.show(
                    AccountManager.getUserId() + RouteTable.get().home.vipPage,
                    "",
                    true,
                    false,
                    false,
                    true
                )
                Analytics.track("page_click", "page_name", "首页", "ck_module", "商品1分钱_点击")
            }
        }
    }

    /**
     * Gated on the live auto clean value: null or false shows the dialog, and only true skips it.
     */
    fun navigateToVipIfNeeded() {
        if (mHomeViewModel.scheduleAutoClean().value != true) {
            VipDialogHelper.show(
                AccountManager.getUserId() + RouteTable.get().home.vipPage,
                "",
                true,
                false,
                false,
                true
            )
        }
    }


    /**
     * Schedules two jobs from stored timestamps, with windows of 900000 ms (15 minutes) for boost
     * and 1800000 ms (30 minutes) for clean. When both stored times are 0, nothing is scheduled
     * for that job.
     */
    fun scheduleAutoClean() {
        val time = System.currentTimeMillis()

        // Inside the 15-minute window the boost job gets the time left. For example, a last boost
        // 5 minutes ago gives 900000 - 300000 = 600000 ms.
        if (time - AutoCleanPrefs.getLastBoost() < 900000L) {
            AutoCleanManager.schedule(
                "ACTION_AUTO_BOOST", AutoCleanPrefs.getLastBoost() +
                        900000 - System.currentTimeMillis()
            )
        } else {
            // Outside the window, a stored next boost time is projected to its next occurrence of
            // that hour and minute by getNextTimeMillis.
            if (AutoCleanPrefs.getNextBoost() != 0L) {
                AutoCleanManager.schedule(
                    "ACTION_AUTO_BOOST", AutoCleanPrefs
                        .getNextBoost().getNextTimeMillis()
                )
            } else if (AutoCleanPrefs.getNextBoost() == 0L &&
                AutoCleanPrefs.getLastBoost() != 0L
            ) {
                AutoCleanManager.schedule(
                    "ACTION_AUTO_BOOST",
                    (AutoCleanPrefs.getLastBoost() + 900000)
                        .getNextTimeMillis()
                )
            }
        }
        // Inside the 30-minute window the clean job always gets a fixed 1800000 ms, unlike boost,
        // which gets the remaining time.
        if (System.currentTimeMillis() - AutoCleanPrefs.getLastClean() <
            1800000L
        ) {
            AutoCleanManager.schedule(
                "ACTION_AUTO_CLEAN",
                1800000L
            )
        } else {
            if (AutoCleanPrefs.getLastClean() != 0L) {
                AutoCleanManager.schedule(
                    "ACTION_AUTO_CLEAN",
                    AutoCleanPrefs.getLastClean().getNextTimeMillis()
                )
            } else if (AutoCleanPrefs.getLastClean() == 0L &&
                AutoCleanPrefs.getLastBoost() != 0L
            ) {
                AutoCleanManager.schedule(
                    "ACTION_AUTO_CLEAN",
                    (AutoCleanPrefs.getLastBoost() + 1800000)
                        .getNextTimeMillis()
                )
            }
        }
    }


    /**
     * Requests storage permissions and opens the configured clean activity when the request stream
     * completes. onComplete does not read the emitted results, so it navigates whatever each
     * Permission said, and only while a context is attached.
     */
    fun openFileManager() {
        val rxPermissions = RxPermissions(this)
        rxPermissions
            .requestEach(*permissions)
            .subscribe(object : Observer<Permission> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(permission: Permission) {
                    checkPermission(permission)
                }

                override fun onError(e: Throwable) {

                }

                override fun onComplete() {
                    context?.let {
                        startActivity(Intent(it, RouteTable.get().home.cleanActivity))
                    }
                }

                private fun checkPermission(permission: Permission) {
                }
            })
    }

    /**
     * The stored flag defaults to true, so the guide shows the first time. It is then written as
     * false, so every later call hides the view and cancels its animation.
     */
    fun showFingerGuide() {
        val showGuide = SpUtil.getBoolean(
            Utils.getApp(), "KEY_HAS_SHOWN_HOME_FINGER_ANIMATION",
            true
        )
        if (showGuide) {
            lav_finger?.visibility = View.VISIBLE
            lav_finger?.let { RippleAnimations.Loader.play(it, "home_ex_new_finger_click.json") }
            // Saved right after starting the animation, so the guide does not come back even if
            // the user never taps the banner.
            SpUtil.putBoolean(context, "KEY_HAS_SHOWN_HOME_FINGER_ANIMATION", false)
            Analytics.track("app_activity", "activity_name", "新手引导", "activity_state", "手指引导展示")
        } else {
            lav_finger?.visibility = View.GONE
            lav_finger?.cancelAnimation()
        }
    }

    /**
     * Sends a page_view only when the page becomes visible after the view has been created. The
     * event in onViewCreated covers the first display.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (isVisibleToUser && viewCreated) {
            Analytics.track("page_view", "page_name", "首页")
        }
    }

    /**
     * Takes the hour and minute of the receiver timestamp and places them on today's date, keeping
     * the current seconds and milliseconds. If that moment has already passed, one day is added.
     * For example, a receiver at 08:30 checked at 10:00 gives tomorrow 08:30, and the same
     * receiver checked at 07:00 gives today 08:30.
     */
    fun Long.getNextTimeMillis(): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        val date = Date()
        date.time = this
        calendar[Calendar.HOUR_OF_DAY] = TimeFormatter.hour(date)
        calendar[Calendar.MINUTE] = TimeFormatter.minute(date)
        var nextTime = calendar.timeInMillis
        if (System.currentTimeMillis() > calendar.timeInMillis) {
            // 24 * 60 * 60 * 1000 is 86400000 ms, one day. It is evaluated as an Int, which holds
            // it without overflow.
            nextTime = calendar.timeInMillis + 24 * 60 * 60 * 1000
        }
        return nextTime
    }

    override fun onBannerScrollEnd() {
    }

    override fun onBannerPageSelected(index: Int) {
    }

    /**
     * The first banner tap dismisses the finger guide, stores it as shown and re-enables the
     * banner if no scan is pending. The tap is then handled by type.
     */
    override fun onItemClick(type: Int) {
        if (lav_finger?.visibility == View.VISIBLE) {
            lav_finger?.visibility = View.GONE
            SpUtil.putBoolean(context, "KEY_HAS_SHOWN_HOME_FINGER_ANIMATION", false)
            hb_home_top?.setEnabledFlag(!mHomeViewModel.isScanPending())
        }
        // Types 0 to 3 map to clean, photo restore, file manager and boost. Other types do
        // nothing beyond the guide dismissal above.
        when (type) {
            0 -> {
                requestPermission()
                Analytics.track("page_click", "page_name", "首页", "ck_module", "头部_清理")
            }
            // The same flow as the photo restore card in onClick, with header-specific analytics.
            // Here the PageReport is sent before navigating.
            1 -> {
                val rxPermissions = RxPermissions(this)
                rxPermissions.requestEach(*permissions)
                    .subscribe(object : Observer<Permission> {
                        override fun onSubscribe(d: Disposable) {
                        }

                        override fun onNext(permission: Permission) {
                            if (!permission.granted) {
                                if (permission.shouldShowRequestPermissionRationale) {
                                    ToastUtils.showShort("请在设置中打开权限,")
                                } else {
                                    ToastUtils.showShort("请在设置中打开权限,")
                                }
                            }
                        }

                        override fun onError(e: Throwable) {
                        }

                        override fun onComplete() {
                            if (rxPermissions.isGranted(
                                    permissions[0]
                                ) && rxPermissions.isGranted(
                                    permissions[1]
                                )
                            ) {
                                PageReport.report("首页", "page_click", "照片恢复")
                                if (PreferenceUtil.getBoolean(AccountManager.VIP_KEY, true)) {
                                    ARouter.getInstance()
                                        .build("/recovered/DescActivity")
                                        .navigation()
                                } else {
                                    ARouter.getInstance()
                                        .build("/recovered/DigDeeperActivity")
                                        .navigation()
                                }

                            }
                        }
                    })
                Analytics.track("page_click", "page_name", "首页", "ck_module", "头部_照片恢复")
                Analytics.track("page_view", "page_name", "照片查找页", "open_entrance", "首页头部_照片恢复")
            }
            2 -> {
                openFileManager()
                Analytics.track("page_click", "page_name", "首页", "ck_module", "头部_文件管理")
                Analytics.track("page_view", "page_name", "文件分析页", "open_entrance", "首页头部_文件管理")
            }
            3 -> {
                ARouter.getInstance().build(Uri.parse("/boost/BoostActivity")).navigation()
                Analytics.track("page_click", "page_name", "首页", "ck_module", "头部_加速")
            }
        }
    }

    /**
     * Limits the storage prompt by a stored counter. At 3 or more prompts it goes straight to
     * handleTopBannerClick, and at 1 or more it also skips the prompt when obtainTopScanState is
     * true. For example, a count of 0 prompts once and stores 1, and the next tap with that state
     * true skips the prompt.
     */
    fun requestPermission() {
        val requestCount = AutoCleanPrefs.getRequestCount()
        if (requestCount >= 3) {
            handleTopBannerClick()
            return
        }
        if (mHomeViewModel.obtainTopScanState() && requestCount >= 1) {
            handleTopBannerClick()
            return
        }
        val rxPermissions = RxPermissions(this)
        rxPermissions.requestEach(*permissions)
            .subscribe(object : Observer<Permission> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(permission: Permission) {
                }

                override fun onError(e: Throwable) {
                }

                // Runs only when the request stream completes, not on error. The counter then
                // grows by one, counted from the value read before the prompt.
                override fun onComplete() {
                    handleTopBannerClick()
                    AutoCleanPrefs.setRequestCount(requestCount + 1)
                }
            })
    }

    /**
     * State 3 zeroes the cached scan value, shows 0 B with state 1 and resets the scan time.
     * homeTopScanData itself is not changed here and keeps state 3 until the observer delivers new
     * data. Any other state, including a null cache, opens the membership dialog.
     */
    fun handleTopBannerClick() {
        if (homeTopScanData?.state == 3) {
            ScanCache.get().homeTopScanData = 0L
            bannerAdapter.update(1, "0", "B")
            mHomeViewModel.resetScanTime()
        } else {
            VipDialogHelper.open(context, "")
        }
    }

    /**
     * Does nothing while the host activity is destroyed or finishing. Both handlers are rebuilt
     * when either is missing, and start runs on every call, including when the existing pair is
     * reused.
     */
    fun initAdTaskHandler() {
        if (activity?.isDestroyed == true || activity?.isFinishing == true) return
        if (adHandler == null || processHandler == null) {
            adHandler = ADTaskHandler(activity)
            // Observes the fragment lifecycle rather than the view lifecycle, which is why
            // onDestroyView removes it explicitly.
            lifecycle.addObserver(adHandler as ADTaskHandler)
            processHandler = ProcessHandler(this) {
                if (activity?.isDestroyed != true && activity?.isFinishing != true) {
                    mHomeViewModel.refresh()
                }
            }
            // The pair is linked only when both are newly built, so an existing adHandler is never
            // attached twice.
            adHandler?.attach(processHandler!!)
        }
        adHandler?.start()
    }

    /**
     * Uses the feed ad container from the host activity's layout. Nothing is shown while the
     * fragment is detached and activity is null.
     */
    fun loadFeedAd() {
        activity?.also {
            FeedAdManager.show(it, it.fl_home_feed_ad, "31849", FeedAdManager.isEnabled, "")
        }
    }
}
