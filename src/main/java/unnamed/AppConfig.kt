/*
 * Keeps the app's persisted flags, counters and timestamps behind named getters and setters. Each
 * one builds an SpTable through getSpTable and forwards one fixed key to the matching SpUtils
 * call. Getters pass a default, so a setting that was never written reads as that default. A
 * getter and its setter stay linked only because both use the same literal key string, so changing
 * the key on one side splits them. resetOnFirstLaunch records the first launch time once and, once
 * per new day, clears the daily counters and flags that the other setters raise.
 */
package unnamed

import kotlin.jvm.JvmStatic
import kotlin.random.Random

object AppConfig {
    /**
     * Builds a fresh SpTable on every call instead of caching one. Each SpTable method forwards
     * straight to the static SpUtils calls, so every instance reads and writes the same stored
     * values.
     */
    fun getSpTable(): SpTable {
        val table = SpTable("sp_table_config")
        return table;
    }

    /**
     * Thin adapter whose methods pass key, value and default to SpUtils unchanged. Keys are
     * nullable and are handed on as they are, so any handling of a null key happens inside
     * SpUtils.
     */
    class SpTable constructor(name: String) {

        fun putLong(key: String?, value: Long) {
            SpUtils.putLong(key, value)
        }

        fun getBoolean(key: String?, defVal: Boolean): Boolean {
            val b = SpUtils.getBoolean(key, defVal)
            return b

        }

        fun getLong(key: String?, defVal: Long): Long {

            val b = SpUtils.getLong(key, defVal)
            return b

        }

        fun getInt(key: String?, defVal: Int): Int {
            val b = SpUtils.getInt(key, defVal)
            return b

        }

        fun putBoolean(key: String?, value: Boolean) {
            SpUtils.putBoolean(key, value)

        }

        fun putInt(key: String?, value: Int) {

            SpUtils.putInt(key, value)
        }

    }

    /**
     * 是否展示锁屏新闻
     */
    fun isLockscreenNewsOpen(): Boolean {
        // Defaults to true, so lockscreen news counts as on until false is stored under this key.
        val b = getSpTable().getBoolean("KEY_LOCKSCREEN_NEWS_OPEN_OR_NOT", true)
        return b
    }

    /**
     * Defaults to true until setConfigFstProgress writes a value under the same key.
     */
    fun getConfigFstProgress(): Boolean {
        val b = getSpTable().getBoolean("KEY_CONFIG_FST_PROGRESS", true)
        return b
    }

    fun setConfigFstProgress(isOpen: Boolean) {
        getSpTable().putBoolean("KEY_CONFIG_FST_PROGRESS", isOpen)
    }


    fun isWallpaperSet(): Boolean {
        val b = getSpTable().getBoolean("KEY_SET_WALLPAPER", false)
        return b
    }

    fun setWallpaperSet(set: Boolean) {
        getSpTable().putBoolean("KEY_SET_WALLPAPER", set)
    }


    /**
     * Starts at 0, and resetOnFirstLaunch zeroes it again on the first call of each new day
     * through setResidentNotificationShowNum(0).
     */
    fun getResidentNotificationShowNum(): Int {
        val n = getSpTable().getInt("KEY_RESIDENT_NOTIFICATION_SHOW_NUM", 0)
        return n
    }


    /**
     * 是否需要问询
     */
    fun isConsultingSwitchOn(): Boolean {
        // Defaults to true, so the consulting switch reads as on until false is stored under this
        // key.
        val b = getSpTable().getBoolean("KEY_CONSULTING_SWITCH", true)
        return b
    }


    fun setOpenVipTime(value: Long) {
        getSpTable().putLong("KEY_OPEN_VIP_TIME", value)
    }

    fun getOpenVipTime(): Long {
        // Returns 0 when no time has been stored, so callers can read 0 as never set.
        val l = getSpTable().getLong("KEY_OPEN_VIP_TIME", 0)
        return l
    }

    fun setVipLastShowTime(value: Long) {
        getSpTable().putLong("KEY_VIP_LAST_SHOW_TIME", value)
    }

    fun getWallpaperSetNum2(): Long {
        val l = getSpTable().getLong("KEY_SET_WALLPAPER_NUM_2", 0)
        return l
    }

    fun setWallpaperSetNum2(value: Long) {
        getSpTable().putLong("KEY_SET_WALLPAPER_NUM_2", value)
    }

    fun getAppOpenNumber(): Int {
        return getSpTable().getInt("APP_OPEN_NUMBER", 0)
    }

    fun setWallpaperDeath(isDeath: Boolean) {
        getSpTable().putBoolean("KEY_WALLPAPER_DEATH", isDeath)
    }

    fun getOpenAppTime(): Long {
        val timeStamp = getSpTable().getLong("KEY_OPEN_APP_TIME", 0)
        return timeStamp
    }

    fun getAutoBoostTime(): Long {
        val timeStamp = getSpTable().getLong("KEY_AUTO_BOOST_TIME", 0)
        return timeStamp
    }

    fun getAutoCleanTime(): Long {
        val timeStamp = getSpTable().getLong("KEY_AUTO_CLEAN_TIME", 0)
        return timeStamp
    }

    fun getResidentNotificationTwoShowNum(): Int {
        val n = getSpTable().getInt("KEY_RESIDENT_NOTIFICATION_TWO_SHOW_NUM", 0)
        return n
    }

    fun setSettingWidgetSuccess(isSuccess: Boolean) {
        getSpTable().putBoolean("SETTING_WIDGET_SUCCESS", isSuccess)
    }

    fun setResultPageShowTimes(num: Int) {
        getSpTable().putInt("KEY_RESULT_PAGE_SHOW_TIMES", num)
    }

    /**
     * resetOnFirstLaunch sets this back to 0 each new day, so the value only counts within the
     * current day.
     */
    fun getArriveResultPage(): Int {
        val n = getSpTable().getInt("KEY_ARRIVE_RESULT_PAGE", 0)
        return n
    }

    fun setArriveResultPage(page: Int) {
        getSpTable().putInt("KEY_ARRIVE_RESULT_PAGE", page)
    }

    fun setInsertPageNumber(number: Int) {
        getSpTable().putInt("SHOW_INSERT_PAGE_NUMBER", number)
    }

    fun getInsertPageNumber(): Int {
        val b = getSpTable().getInt("SHOW_INSERT_PAGE_NUMBER", 0)
        return b
    }

    fun setInsertPageTime(time: Long) {
        getSpTable().putLong("SHOW_INSERT_PAGE_TIME", time)
    }

    fun getInsertPageTime(): Long {
        val b = getSpTable().getLong("SHOW_INSERT_PAGE_TIME", 0)
        return b
    }

    fun getInsertPageLoop24StarTime(): Long {
        val b = getSpTable().getLong("SHOW_INSERT_PAGE_LOOP_24_STAR_TIME", 0)
        return b
    }

    fun setExitAppWidgetShowCount(quickenPageNet: Int) {
        getSpTable().putInt("KEY_EXIT_APP_SHOW_WIDGET", quickenPageNet)
    }

    fun getExitAppWidgetShowCount(): Int {
        val b = getSpTable().getInt("KEY_EXIT_APP_SHOW_WIDGET", 0)
        return b
    }

    /**
     * resetOnFirstLaunch writes false here each new day, so the limit only holds until the day
     * changes.
     */
    fun setWidgetDailyLimit(b: Boolean) {
        getSpTable().putBoolean("KEY_WIDGET_DAILY_LIMIT", b)
    }

    fun setResidentNotificationShowNum(num: Int) {
        getSpTable().putInt("KEY_RESIDENT_NOTIFICATION_SHOW_NUM", num)
    }

    fun setResidentNotificationTwoShowNum(num: Int) {
        getSpTable().putInt("KEY_RESIDENT_NOTIFICATION_TWO_SHOW_NUM", num)
    }

    fun setWeChatWidgetClearShow(show: Int) {
        getSpTable().putInt("KEY_WE_CHAT_WIDGET_CLEAR_SHOW", show)
    }

    fun getWeChatWidgetClearShow(): Int {
        val b = getSpTable().getInt("KEY_WE_CHAT_WIDGET_CLEAR_SHOW", 0)
        return b
    }

    fun setContinueConfigFstProgress(isContinue: Boolean) {
        getSpTable().putBoolean("KEY_CONTINUE_CONFIG_FST_PROGRESS", isContinue)
    }

    fun isContinueConfigFstProgress(): Boolean {
        // Defaults to true, so progress counts as continuing until setContinueConfigFstProgress
        // stores false.
        val b = getSpTable().getBoolean("KEY_CONTINUE_CONFIG_FST_PROGRESS", true)
        return b
    }

    fun getConfigNotifyFirstClickInterval(): Long {
        val b = getSpTable().getLong("KEY_CONFIG_NOTIFY_FIRST_CLICK_INTERVAL_TIME", 0)
        return b
    }

    fun setRequestWriteStoragePermission(number: Int) {
        getSpTable().putInt("REQUEST_WRITE_STORAGE_PERMISSION", number)
    }

    fun getArriveScanResultPage(): Int {
        val b = getSpTable().getInt("KEY_ARRIVE_SCAN_RESULT_PAGE", 0)
        return b
    }


    /**
     * Returns the stored number; on first use a random value in 20..500 is picked and saved.
     */
    fun getImageRestorationPhoto(): Int {
        // 0 marks "not chosen yet". On the first call the stored value is 0, so a number such as
        // 137 is drawn from the inclusive range 20..500 and saved, and every later call returns
        // 137. Since the range never yields 0, a drawn value is never taken for unset.
        var number = getSpTable().getInt("KEY_IMAGE_RESTORATION_PHOTO", 0)
        if (number == 0) {
            number = (20..500).random(Random)
            getSpTable().putInt("KEY_IMAGE_RESTORATION_PHOTO", number)
        }
        return number
    }

    /**
     * Storing 0 here makes the next getImageRestorationPhoto call draw and save a new random
     * number.
     */
    fun setImageRestorationPhoto(number: Int) {
        getSpTable().putInt("KEY_IMAGE_RESTORATION_PHOTO", number)
    }

    fun setHomeGuideMaskShown(isShow: Boolean) {
        // Same key that resetOnFirstLaunch clears each new day by calling this method with false.
        getSpTable().putBoolean("KEY_SHOW_HOME_GUIDE_MASKasdasd", isShow)
    }

    fun getExportImgTime(): Long {
        val timeStamp = getSpTable().getLong("KEY_EXPORT_IMG_TIME", 0)
        return timeStamp
    }

    fun setExportImgTime(timeStamp: Long) {
        getSpTable().putLong("KEY_EXPORT_IMG_TIME", timeStamp)
    }

    fun getWidgetUpdateNumber(): Int {
        val b = getSpTable().getInt("WIDGET_UPDATE_NUMBER", 0)
        return b
    }

    fun setWidgetUpdateNumber(number: Int) {
        getSpTable().putInt("WIDGET_UPDATE_NUMBER", number)
    }

    /**
     * 设置返回首页标志
     */

    fun setGoHome(isShow: Boolean) {
        getSpTable().putBoolean("is_go_home", isShow)
    }

    /**
     * Stores the first launch time once and resets the daily counters and flags
     * when the last recorded day differs from today.
     */
    @JvmStatic()
    fun resetOnFirstLaunch() {
        // Taken once, so the first-launch value and the day comparison below use the same instant.
        val time = System.currentTimeMillis()
        val startTime = AppConfig.getSpTable().getLong("kfoat_dkqweqfkdkdf", 0)
        // Written only while nothing is stored yet, so later launches keep the original
        // first-launch time.
        if (startTime == 0L) {
            AppConfig.getSpTable().putLong("kfoat_dkqweqfkdkdf", time)
        }

        // Time of the last daily reset. Comparing it with now decides whether the reset block
        // runs, so the block runs at most once per day as judged by DateUtils.isSameDay.
        val lastTime = AppConfig.getSpTable().getLong("kfoatid_dkcvdffalsldf", 0)
        if (!DateUtils.isSameDay(lastTime, time)) {
            // Saved before the resets, so the new day counts as handled and later calls on the
            // same day skip the block.
            AppConfig.getSpTable().putLong("kfoatid_dkcvdffalsldf", time)
            AppConfig.setHomeGuideMaskShown(false)
            AppConfig.setWidgetDailyLimit(false)
            AppConfig.setResultPageShowTimes(0)
            AppConfig.setArriveResultPage(0)
            // These counters have no named accessor in this object, so they are zeroed directly
            // through the table by key.
            AppConfig.getSpTable().putInt("KEY_JUNK_CLEAN_PAGE", 0)
            AppConfig.getSpTable().putInt("KEY_QUICKEN_PAGE", 0)
            AppConfig.setExitAppWidgetShowCount(0)
            AppConfig.setWeChatWidgetClearShow(0)
            AppConfig.setResidentNotificationShowNum(0)
            AppConfig.setResidentNotificationTwoShowNum(0)
            AppConfig.getSpTable().putInt("KEY_LEVITATED_SPHERE_SHOW_NUM", 0)
            // Clears the wallpaper flag so isWallpaperSet reads false again until
            // setWallpaperSet(true) is called on the new day.
            AppConfig.setWallpaperSet(false)
        }
    }
}
