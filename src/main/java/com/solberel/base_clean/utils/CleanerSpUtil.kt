/*
 * Reads and writes a start-up counter and cleaning timestamps in the app's default shared
 * preferences. The Application instance is taken from CommonApp lazily on first use and reused
 * afterwards.
 */
package com.solberel.base_clean.utils

import android.app.Application
import android.preference.PreferenceManager

import com.calvevan.major.base.utils.CommonApp

object CleanerSpUtil {

    private val contextLazy  = lazy {
        CommonApp.getInstance().getApplication()
    }

    fun getContext(): Application = contextLazy.value
    // APP今日启动次数
    fun getAppTodayStartUpNumber() = PreferenceManager.getDefaultSharedPreferences(getContext()).getInt("APP_TODAY_START_UP_NUMBER", 0).toString()

    fun setCleanWeChatTime() {
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putLong("CLEAN_WE_CHAT_TIME", System.currentTimeMillis()).apply()
    }

    /**
     * A null time stores the current wall-clock time in milliseconds instead.
     */
    fun setCleanShortVideoTime(time: Long? = null) {
        val mTime = time ?: System.currentTimeMillis()
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putLong("CLEAN_SHORT_VIDEO_TIME", mTime).apply()
    }
}
