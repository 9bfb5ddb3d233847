/*
 * Shows a file-category home screen: it inflates a layout, observes five values from a
 * fragment-scoped HomeViewModel, starts loading through refreshData when AppGate.hasAccess allows
 * it, and wires the layout's views to category screens. onCreateView must run before initData,
 * because initData looks up views through rootView and observes with viewLifecycleOwner, which
 * only exists once the view is created. Each click goes through AppGate.checkAndRun with a block
 * that refreshes data and then opens a screen, mostly through openCategory.
 */
package com.zallerix

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.android.oubin.a.R
import com.elravo.filemanager.activity.AudioListActivity
import com.elravo.filemanager.activity.ImageFolderActivity
import com.elravo.filemanager.activity.MimeTypesActivity
import com.elravo.filemanager.activity.RecentFilesActivity
import unnamed.AppGate
import unnamed.ZFileLoader

@Route(path = "/variants/FakeHomeFileFragment")
class FakeHomeFileFragment : Fragment() {

    private var rootView: View? = null
    /**
     * Built on the first getHomeViewModel call; ViewModelProvider(this) scopes the model to this
     * fragment, so every observer and load below works on the same instance.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(this).get(HomeViewModel::class.java)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so rootView is set and viewLifecycleOwner is available for the
        // observers registered in initData.
        initData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.frament_fake_home_file, container, false)
        return rootView
    }

    fun initData() {
        // Observers are tied to viewLifecycleOwner, so they are removed when the view is destroyed
        // and registered again when initData runs for a new view.
        getHomeViewModel().recentFiles.observe(viewLifecycleOwner) {
            onFileListChanged(it)
        }

        getHomeViewModel().videoCount.observe(viewLifecycleOwner) {
            onVideosChanged(it)
        }

        getHomeViewModel().audioCount.observe(viewLifecycleOwner) {
            onAudioChanged(it)
        }

        getHomeViewModel().documentCount.observe(viewLifecycleOwner) {
            onDocumentsChanged(it)
        }

        getHomeViewModel().imageCount.observe(viewLifecycleOwner) {
            onImagesChanged(it)
        }

        // The first load happens here only when access is already granted; otherwise refreshData
        // first runs from a click handler's block.
        context?.let {
            if (AppGate.hasAccess(it)) {
                refreshData()
            }
        }

        // Safe calls mean an id missing from the layout leaves that view without a listener
        // instead of throwing.
        rootView?.findViewById<ImageView>(R.id.ivMe)?.setOnClickListener { onMeClick(it) }
        rootView?.findViewById<ImageView>(R.id.ivTop)?.setOnClickListener { onTopClick(it) }
        rootView?.findViewById<ImageView>(R.id.clRecent)?.setOnClickListener { onRecentClick(it) }
        rootView?.findViewById<ConstraintLayout>(R.id.clVideo)?.setOnClickListener { onVideoClick(it) }
        rootView?.findViewById<ConstraintLayout>(R.id.clAudio)?.setOnClickListener { onAudioClick(it) }
        rootView?.findViewById<ConstraintLayout>(R.id.clDocument)?.setOnClickListener { onDocumentClick(it) }
        rootView?.findViewById<ConstraintLayout>(R.id.clImage)?.setOnClickListener { onImageClick(it) }
    }

    private fun onMeClick(v: View?) {
        // Navigation happens only while the fragment is attached to an activity.
        activity?.run {
            ARouter.getInstance().build("/main/AboutusPage").navigation()
        }
    }

    fun refreshData() {
        // queryRecentFiles does not need a context, so it runs even when the fragment is detached;
        // the four typed loads below are skipped in that case.
        getHomeViewModel().queryRecentFiles()
        context?.let { context ->
            getHomeViewModel().loadFilesByType(context, "audio")
            getHomeViewModel().loadFilesByType(context, "videos")
            getHomeViewModel().loadFilesByType(context, "images")
            getHomeViewModel().loadFilesByType(context, "all_documents")
        }
    }

    private fun onFileListChanged(list: List<*>?) {
        activity?.run {
            if (isDestroyed || isFinishing) {
                return@run
            }
        }
    }

    private fun onDocumentsChanged(value: String?) {
        activity?.run {
            if (isDestroyed || isFinishing) {
                return@run
            }
        }
    }

    private fun onVideosChanged(value: String?) {
        activity?.run {
            if (isDestroyed || isFinishing) {
                return@run
            }
        }


    }

    /**
     * The first call creates the view model; later calls return the same instance.
     */
    fun getHomeViewModel() = viewModelLazy.value

    private fun onAudioChanged(value: String?) {
        activity?.run {
            if (isDestroyed || isFinishing) {
                return@run
            }
        }

    }

    @SuppressLint("WrongConstant")
    fun openCategory(mode: String) {
        // Example: onVideoClick passes "videos", which matches no explicit branch, so
        // MimeTypesActivity opens with extra show_mimetype = "videos"; "all_documents" follows the
        // same path.
        when (mode) {
            "audio" -> context?.run {
                startActivity(Intent(this, AudioListActivity::class.java))
            }

            "image_folder" -> context?.run {
                ImageFolderActivity.start(this)
            }

            "INSTALL_APK" -> ARouter.getInstance().build("/boost/app_mananger_new").navigation()

            else -> context?.run {
                startActivity(Intent(this, MimeTypesActivity::class.java).apply {
                    putExtra("show_mimetype", mode)
                })
            }
        }
    }

    fun onDocumentClick(v: View?) {
        activity?.run {
            // The block passed to checkAndRun reloads the data and then opens the category, in
            // that order.
            AppGate.checkAndRun(this) {
                refreshData()
                openCategory("all_documents")
            }
        }

    }

    fun onVideoClick(v: View?) {
        activity?.run {
            AppGate.checkAndRun(this) {
                refreshData()
                openCategory("videos")
            }
        }

    }

    fun onAudioClick(v: View?) {
        activity?.run {
            AppGate.checkAndRun(this) {
                refreshData()
                openCategory("audio")
            }
        }
    }

    fun onImageClick(v: View?) {
        activity?.run {
            AppGate.checkAndRun(this) {
                refreshData()
                openCategory("image_folder")
            }
        }

    }

    fun onRecentClick(v: View?) {
        activity?.run {
            AppGate.checkAndRun(this) {
                refreshData()
                context?.let {
                    // The qualifier is needed because inside activity?.run an unqualified
                    // startActivity would resolve to the activity rather than the fragment.
                    this@FakeHomeFileFragment.startActivity(Intent(it, RecentFilesActivity::class.java))
                }
            }
        }
    }

    fun onTopClick(v: View?) {
        activity?.run {
            AppGate.checkAndRun(this) {
                context?.run {
                    // Access is checked again inside the checkAndRun block before the refresh and
                    // the ZFileLoader query run.
                    if (AppGate.hasAccess(this)) {
                        refreshData()
                        // Passes the fragment to ZFileLoader.queryFiles; its callback calls
                        // ZFileLoader.configure with a handler for the returned list.
                        ZFileLoader.queryFiles(this@FakeHomeFileFragment) {
                            ZFileLoader.configure(this) { list ->
                                list?.forEach { bean ->
                                    StringBuilder().append(bean).append("\n\n")
                                }
                            }
                        }
                    }
                }

            }
        }
    }

    private fun onImagesChanged(value: String?) {
        activity?.run {
            if (isDestroyed || isFinishing) {
                return@run
            }
        }
    }

}
