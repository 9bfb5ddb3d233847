/*
 * Shows a home screen with five image buttons, each of which opens another screen when tapped and
 * reports the tap to Sensors Data analytics. The layout is inflated in onCreateView and kept in
 * rootView, and click listeners are attached later in onActivityCreated by looking views up in
 * that stored root. The remaining lifecycle overrides call the superclass first and then pass the
 * event to FragmentTrackHelper so the analytics SDK can follow the fragment's visibility.
 */
package com.zallerix

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.android.oubin.a.R
import com.lorvaria.cleaner.module.home.newfunction.funcion.newantivirus.NewAntivirusActivity
import com.lorvaria.cleaner.module.home.newfunction.funcion.newcpucooler.NewCpuCoolerActivity
import com.lorvaria.cleaner.module.home.newfunction.funcion.newpowersaving.NewPowerSavingActivity
import com.lorvaria.cleaner.module.home.newfunction.funcion.newquicken.NewQuickenActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper

/**
 * Registers the fragment under this route path so ARouter can build it from the string instead of
 * the class.
 */
@Route(path = "/variants/FakeHomeCleanFragment")
class FakeHomeCleanFragment : Fragment() {
    /**
     * Exposed as a plain Java field with no accessors; it stays null until onCreateView runs.
     */
    @JvmField
    var rootView: View? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The container is only used for layout parameters; the fragment manager attaches the view
        // itself.
        rootView = inflater.inflate(R.layout.frament_fake_home_clean, container, false)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so rootView is already set when the listeners are looked up.
        initListener()
    }

    fun initListener() {
        // Safe calls mean a missing view id silently skips that listener instead of throwing.
        rootView?.findViewById<ImageView>(R.id.ivMe)?.setOnClickListener { view ->
            if (activity != null)
                // Navigation happens only while the fragment is attached, but the click is tracked
                // either way.
                ARouter.getInstance().build("/main/AboutusPage").navigation()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // Each of these four listeners starts its activity with an explicit intent and then
        // records the click.
        rootView?.findViewById<ImageView>(R.id.ivQuicken)?.setOnClickListener { view ->
            val intent = Intent(activity, NewQuickenActivity::class.java)
            startActivity(intent)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        rootView?.findViewById<ImageView>(R.id.ivAntivirus)?.setOnClickListener { view ->
            val intent = Intent(activity, NewAntivirusActivity::class.java)
            startActivity(intent)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        rootView?.findViewById<ImageView>(R.id.ivPowerSaving)?.setOnClickListener { view ->
            val intent = Intent(activity, NewPowerSavingActivity::class.java)
            startActivity(intent)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        rootView?.findViewById<ImageView>(R.id.ivCpuCooler)?.setOnClickListener { view ->
            val intent = Intent(activity, NewCpuCoolerActivity::class.java)
            startActivity(intent)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * Each tracking call comes after super so the SDK sees the state the fragment has just moved
     * into.
     */
    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * Reports visibility changes made through the user visible hint, which fragment pagers use
     * instead of onHiddenChanged.
     */
    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
