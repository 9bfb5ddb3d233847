/*
 * Schedules an automatic clean and an automatic boost by storing two "hour-minute" time-of-day
 * strings in preferences and registering a broadcast receiver. On each matching broadcast,
 * CleanReceiver compares the current hour and minute with the stored times. When a time matches
 * and its boolean flag is set, it writes a Clean or Boost row on a background thread, then runs
 * the junk scan and clean or the process cleanup. Both paths end by starting
 * AutoFuncationResultActivity with extra 1 or 2. The single `receiver` field is shared state, so
 * registration always drops the previous receiver first.
 */
package com.lorvaria.cleaner.module.home.newfunction.funcion.autoquicenandclean.autoclean.manager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.solberel.base_clean.core.CleanEngine
import com.lorvaria.base.CommonApp
import com.lorvaria.base.database.Boost
import com.lorvaria.base.database.Clean
import com.lorvaria.base.database.XmRoomDatabase
import com.lorvaria.cleaner.module.home.newfunction.funcion.autoquicenandclean.AutoFuncationResultActivity
import com.lorvaria.cleaner.utils.ProcessAppUtil
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import java.util.Calendar
import kotlin.random.Random
import unnamed.ActivityStarter
import unnamed.PreferenceUtil
import unnamed.RandomUtil
import unnamed.SizeTextHelper
import unnamed.StringDecryptor
import unnamed.TimeFormatter

object AutoCleanManager {
    private val cleanStateKey = StringDecryptor.decrypt("")
    private val startTimeKey = StringDecryptor.decrypt("") //记录下一次开始的时间
    private val endTimeKey = StringDecryptor.decrypt("") //记录下一次结束的时间
    /**
     * cleanActionKey and boostActionKey serve twice: as actions in the receiver's IntentFilter and
     * as boolean preference keys that startBoost sets to true.
     */
    private val cleanActionKey = StringDecryptor.decrypt("")
    private val boostActionKey = StringDecryptor.decrypt("")

    /**清理的执行内容*/
    private val mCleanRunnable = Runnable {
        // The scan callback starts CleanEngine's clean, and the clean callback launches the result
        // screen with extra 1, so the screen opens only after a clean has reported back.
        CleanEngine.instance.scan(CommonApp.instance.app().application(), { size: Long, finish: Boolean ->
            val pair = SizeTextHelper.instance.splitParts(size)
            StringDecryptor.decrypt("")
            StringDecryptor.decrypt("") + pair
            CleanEngine.instance.clean { _ ->
                StringDecryptor.decrypt("")
                StringDecryptor.decrypt("")
                val intent = Intent(CommonApp.instance.app().context(), AutoFuncationResultActivity::class.java)
                intent.putExtra(StringDecryptor.decrypt(""), 1)
                ActivityStarter.start(intent)
            }
        }, null, true)
    }

    /**加速的执行内容*/
    private val boostAction = Runnable {
        boost()
    }

    //初始化下一次定时的时间并注册广播
    @JvmStatic
    fun schedule(action: String, time: Long) {
        // Times are written only when missing. If the start string is empty, or the start exists
        // but the end is empty, saveTimes runs; if both exist, they are kept and only the receiver
        // is re-registered.
        val cleanTime = PreferenceUtil.getString(startTimeKey)
        if (!cleanTime.isNullOrEmpty()) {
            val cleanCloseTime = PreferenceUtil.getString(endTimeKey)
            if (cleanCloseTime.isNullOrEmpty()) {
                saveTimes()    //正常不会走到这一步
            }
        } else saveTimes()
        StringDecryptor.decrypt("")
        registerReceiver(CommonApp.instance.app().context())
    }

    /**
     * Runs a boost at once and records it with percentage 0.0. It then moves both scheduled times
     * forward from now, re-registers the receiver and sets both action flags to true.
     */
    @JvmStatic
    fun startBoost() {
        boostThread(Boost(TimeFormatter.format(System.currentTimeMillis(), StringDecryptor.decrypt("")), 0.0))
        saveTimes()
        registerReceiver(CommonApp.instance.app().context())
        PreferenceUtil.putBoolean(cleanActionKey, true)
        PreferenceUtil.putBoolean(boostActionKey, true)
    }

    /**
     * 公用注册
     */
    private var receiver: CleanReceiver? = null
    fun registerReceiver(context: Context?) {
        // Unregistering first keeps at most one receiver tracked, so repeated schedule or
        // startBoost calls don't stack receivers on the same context.
        unregisterReceiver(context)
        val filter = IntentFilter()
        filter.addAction(cleanActionKey)
        filter.addAction(boostActionKey)
        filter.addAction(StringDecryptor.decrypt(""))
        receiver = CleanReceiver()
        // With a null context a new receiver is still assigned to the field but never registered.
        context?.registerReceiver(receiver, filter)
    }

    fun unregisterReceiver(context: Context?) {
        if (receiver != null) {
            // An exception from unregistering is swallowed, and the field then keeps its old
            // receiver.
            try {
                context?.unregisterReceiver(receiver)
                receiver = null
            } catch (e: Exception) {
            }
        }
    }

    fun markState(state: String) {
        // Only writes false under the given key; which flag is cleared depends entirely on the
        // caller's string.
        PreferenceUtil.putBoolean(state, false)
    }

    /**
     * 更新数据库
     * @param clean
     */
    private fun cleanThread(clean: Clean) {
        // Room insert runs on a new thread because Room rejects database work on the main thread
        // by default. Nothing is written if the app context is null.
        object : Thread() {
            override fun run() {
                super.run()
                if (CommonApp.instance.app().context() != null) {
                    XmRoomDatabase.getInstance(CommonApp.instance.app().context())
                        .cleanDao().insert(clean)
                }
            }
        }.start()
    }

    //清理内存
    private fun boost() {
        CommonApp.instance.app().context()?.let {
            // The result activity is started from ProcessAppUtil's completion callback with extra
            // 2, so it follows the process cleanup rather than running beside it.
            ProcessAppUtil.instance.cleanProcesses(it) {
                val intent = Intent(CommonApp.instance.app().context(), AutoFuncationResultActivity::class.java)
                intent.putExtra(StringDecryptor.decrypt(""), 2)
                ActivityStarter.start(intent)
            }
        }
    }

    //更新下一次定时的时间
    private fun saveTimes() {
        // The start is 30 minutes ahead and the end 15 minutes ahead, so the end time falls before
        // the start time. For example, at 23:50 start becomes 0:20 and end becomes 0:05 of the
        // next day.
        var start = System.currentTimeMillis() + 30 * 60 * 1000
        var end = System.currentTimeMillis() + 15 * 60 * 1000
        val calendarStart = Calendar.getInstance()
        calendarStart.timeInMillis = start
        val calendarEnd = Calendar.getInstance()
        calendarEnd.timeInMillis = end

        // Only hour and minute are stored, without zero padding or a date. The example above gives
        // "0-20" and "0-5", so the receiver matches that clock time on any day.
        PreferenceUtil.putString(
            startTimeKey,
            calendarStart.get(Calendar.HOUR_OF_DAY).toString() + "-" + calendarStart.get(Calendar.MINUTE)
        )

        PreferenceUtil.putString(
            endTimeKey,
            calendarEnd.get(Calendar.HOUR_OF_DAY).toString() + "-" + calendarEnd.get(Calendar.MINUTE)
        )
        StringDecryptor.decrypt("") + calendarStart.get(Calendar.HOUR_OF_DAY) + "" + calendarStart.get(Calendar.MINUTE) +
            StringDecryptor.decrypt("") + calendarEnd.get(Calendar.HOUR_OF_DAY) + "" + calendarEnd.get(Calendar.MINUTE)
    }

    private fun boostThread(boost: Boost) {
        object : Thread() {
            override fun run() {
                super.run()
                // Mirrors cleanThread: the insert runs off the main thread and is skipped when no
                // context exists.
                if (CommonApp.instance.app().context() != null) {
                    XmRoomDatabase.getInstance(CommonApp.instance.app().context())
                        .boostDao().insert(boost)
                    StringDecryptor.decrypt("")
                    StringDecryptor.decrypt("") + boost.date + "," + boost.percentage
                }
            }
        }.start()
    }

    /**
     * 定时检测时间的广播接收者
     */
    private class CleanReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            // Passes the broadcast to the Sensors Analytics push tracking helper before any other
            // handling.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            val action = intent?.action
            if (action.isNullOrEmpty()) {
                return
            }
            StringDecryptor.decrypt("")
            StringDecryptor.decrypt("") + action
            // A missing stored string or a non-numeric part throws inside this block. It is caught
            // and printed, and neither action runs.
            try {
                val calendar = Calendar.getInstance() //当前时间
                val hour = calendar[Calendar.HOUR_OF_DAY]
                val minute = calendar[Calendar.MINUTE]
                val cleanTime = PreferenceUtil.getString(StringDecryptor.decrypt(""))
                val cleanHour = cleanTime.split(StringDecryptor.decrypt(""))[0].toInt()
                val cleanMinute = cleanTime.split(StringDecryptor.decrypt(""))[1].toInt()
                val isClean = PreferenceUtil.getBoolean(StringDecryptor.decrypt(""), false)
                val cleanCloseTime = PreferenceUtil.getString(StringDecryptor.decrypt(""))
                val cleanCloseHour = cleanCloseTime.split(StringDecryptor.decrypt(""))[0].toInt()
                val cleanCloseMinute = cleanCloseTime.split(StringDecryptor.decrypt(""))[1].toInt()
                val isCleanClose = PreferenceUtil.getBoolean(StringDecryptor.decrypt(""), false)
                StringDecryptor.decrypt("")
                StringDecryptor.decrypt("") + action +
                    StringDecryptor.decrypt("") + cleanHour + "" + cleanMinute +
                    StringDecryptor.decrypt("") + cleanCloseHour + "" + cleanCloseMinute
                // Matching is by hour and minute only. Any qualifying broadcast during that minute
                // triggers, and the clean and boost checks are independent, so both can run on one
                // broadcast when their times coincide.
                if (isClean && hour == cleanHour && minute == cleanMinute) {
                    //到时间了,开启定时清理
                    StringDecryptor.decrypt("")
                    StringDecryptor.decrypt("") +
                        TimeFormatter.format(System.currentTimeMillis(), StringDecryptor.decrypt(""))
                    // The Clean row stores a random value from RandomUtil over 100..300 rather
                    // than a measured size, and it is queued before the scan starts.
                    cleanThread(
                        Clean(
                            TimeFormatter.format(
                                System.currentTimeMillis(),
                                StringDecryptor.decrypt("")
                            ),
                            RandomUtil.randomInRange(IntRange(100, 300), Random)
                        )
                    )
                    // The runnable executes on the receiver's calling thread; the scan and clean
                    // then continue through CleanEngine's callbacks.
                    mCleanRunnable.run()
                }
                if (isCleanClose && hour == cleanCloseHour && minute == cleanCloseMinute) {
                    //到时间了,开启定时加速
                    boostThread(
                        Boost(
                            TimeFormatter.format(
                                System.currentTimeMillis(),
                                StringDecryptor.decrypt("")
                            ), RandomUtil.randomInRange(IntRange(10, 80), Random).toDouble()
                        )
                    )

                    StringDecryptor.decrypt("")
                    StringDecryptor.decrypt("") +
                        TimeFormatter.format(System.currentTimeMillis(), StringDecryptor.decrypt(""))
                    // Called after the Boost row, with a random 10..80 percentage, has been handed
                    // to its own thread.
                    boostAction.run()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
