/*
 * Base fragment that registers itself as the speed test listener on its own view model.
 */
package com.calvevan.major.business.fake

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.blizzard.tool.base.fragment.AbstractFragment
import unnamed.SpeedTestListener

abstract class BaseFakeSpeedTestFragment<VB : ViewBinding> : AbstractFragment<VB>(), SpeedTestListener {

    /**
     * Lazily created by viewModels and scoped to this fragment instance.
     */
    val viewModel by viewModels<FakeSpeedTestModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set before super.onViewCreated so the listener exists before superclass setup runs.
        viewModel.setListener(this)
        super.onViewCreated(view, savedInstanceState)
    }
}
