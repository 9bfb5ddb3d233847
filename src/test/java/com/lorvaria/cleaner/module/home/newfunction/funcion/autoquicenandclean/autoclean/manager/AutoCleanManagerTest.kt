/*
 * Checks AutoCleanManager inside Robolectric's application: the row it writes to the Room
 * database, the receiver it registers, the time text it keeps in preferences, and the text the
 * result screen shows. cleanReceivers counts registrations by the simple class name CleanReceiver
 * and needs no reference to that class.
 */
package com.lorvaria.cleaner.module.home.newfunction.funcion.autoquicenandclean.autoclean.manager

import android.app.Application
import android.widget.TextView
import com.lorvaria.base.database.XmRoomDatabase
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.module.home.newfunction.funcion.autoquicenandclean.AutoFuncationResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.PreferenceUtil
import unnamed.StringDecryptor

@RunWith(RobolectricTestRunner::class)
class AutoCleanManagerTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The preference key that the test reads and overwrites around each schedule call.
     */
    private val timeKey = StringDecryptor.decrypt("")

    private fun cleanReceivers() =
        shadowOf(app).registeredReceivers.count { it.broadcastReceiver.javaClass.simpleName == "CleanReceiver" }

    @Test
    fun startBoostWritesBoostRowAndRegistersReceiver() {
        AutoCleanManager.startBoost()

        val db = XmRoomDatabase.getInstance(app).openHelper.readableDatabase
        var rows = 0L
        // Polls up to 100 times, 50 ms apart, about 5 seconds in all, and stops at the first row
        // seen.
        for (i in 0 until 100) {
            db.query("SELECT COUNT(*) FROM Boost").use { it.moveToFirst(); rows = it.getLong(0) }
            if (rows > 0) break
            Thread.sleep(50)
        }
        assertEquals(1L, rows)
        assertEquals(1, cleanReceivers())
    }

    @Test
    fun scheduleStoresTimesOnceThenKeepsThem() {
        AutoCleanManager.schedule("ACTION_AUTO_CLEAN", 1800000L)
        // A fresh schedule must store two numbers of one or two digits joined by a dash, such as
        // "23-45".
        assertTrue(PreferenceUtil.getString(timeKey).matches(Regex("\\d{1,2}-\\d{1,2}")))

        // Planting a known value here shows whether the next schedule overwrites it; it must keep
        // the stored value.
        PreferenceUtil.putString(timeKey, "7-5")
        AutoCleanManager.schedule("ACTION_AUTO_BOOST", 900000L)
        assertEquals("7-5", PreferenceUtil.getString(timeKey))
        // Each call replaces the receiver it registered before.
        assertEquals(1, cleanReceivers())
    }

    @Test
    fun resultScreenShowsBoostForType2() {
        // Under Robolectric, start only records an intent, so the activity is built from it to
        // read the result text.
        AutoFuncationResultActivity.instance.start(app, 2)

        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(AutoFuncationResultActivity::class.java, intent).setup().get()
        assertEquals(app.getString(R.string.auto_boost_result), activity.findViewById<TextView>(R.id.tv_auto_result)!!.text.toString())
    }
}
