/*
 * Gives the home fragment typed access to the views of fragment_home. Each property looks its view
 * up by id through ViewFinder on every read, keeps nothing, and yields null when the fragment has
 * no view. The feed ad slot is searched for in the activity's whole view hierarchy instead of the
 * fragment's view. The JvmName annotation lets Java callers reach these properties as static
 * methods of FragmentHome.
 */
@file:JvmName("FragmentHome")

package kotlinx.android.synthetic.main.fragment_home

import android.app.Activity
import android.widget.FrameLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.lorvaria.cleaner.view.HomeBanner
import com.lorvaria.home.R

/*
 * The views of layout fragment_home that the home screen reads, under the names that the retired
 * Kotlin Android Extensions plugin generated for this package.
 */

val Fragment.hb_home_top get() = ViewFinder.find<HomeBanner>(this, R.id.hb_home_top)
/**
 * Each read walks the view tree again, so code that reads a view many times may keep it in a
 * local.
 */
val Fragment.rg_indicator get() = ViewFinder.find<RadioGroup>(this, R.id.rg_indicator)
val Fragment.rv_home_recent_files get() = ViewFinder.find<RecyclerView>(this, R.id.rv_home_recent_files)
val Fragment.lav_finger get() = ViewFinder.find<LottieAnimationView>(this, R.id.lav_finger)
/**
 * The view is cast to the type given at the read, so a layout view of another class fails there
 * with ClassCastException.
 */
val Fragment.iv_home_vip get() = ViewFinder.find<TextView>(this, R.id.iv_home_vip)
val Fragment.ivZfbVip get() = ViewFinder.find<TextView>(this, R.id.ivZfbVip)
val Fragment.ivCustomerService2 get() = ViewFinder.find<TextView>(this, R.id.ivCustomerService2)
val Fragment.ivWxBanner get() = ViewFinder.find<TextView>(this, R.id.ivWxBanner)
val Fragment.ivWxBanner2 get() = ViewFinder.find<TextView>(this, R.id.ivWxBanner2)
val Fragment.tv_home_boost get() = ViewFinder.find<TextView>(this, R.id.tv_home_boost)
val Fragment.tv_home_safe get() = ViewFinder.find<TextView>(this, R.id.tv_home_safe)
val Fragment.tv_home_battery get() = ViewFinder.find<TextView>(this, R.id.tv_home_battery)
val Fragment.tv_home_temperature get() = ViewFinder.find<TextView>(this, R.id.tv_home_temperature)
val Fragment.tv_home_vip_boost get() = ViewFinder.find<TextView>(this, R.id.tv_home_vip_boost)
val Fragment.tv_home_vip_clean get() = ViewFinder.find<TextView>(this, R.id.tv_home_vip_clean)
val Fragment.tv_home_vip_auto_clean get() = ViewFinder.find<TextView>(this, R.id.tv_home_vip_auto_clean)
val Fragment.tv_home_more_tools get() = ViewFinder.find<TextView>(this, R.id.tv_home_more_tools)
val Fragment.tv_home_more_tools2 get() = ViewFinder.find<TextView>(this, R.id.tv_home_more_tools2)
val Fragment.tv_home_more_recent_files get() = ViewFinder.find<TextView>(this, R.id.tv_home_more_recent_files)
val Fragment.tv_home_photo_restore_count get() = ViewFinder.find<TextView>(this, R.id.tv_home_photo_restore_count)
/**
 * Reading any of these before the fragment's view exists, or after it is destroyed, gives null;
 * that null fails only when used, because the type is not checked for null.
 */
val Fragment.cl_home_photo_restore get() = ViewFinder.find<ConstraintLayout>(this, R.id.cl_home_photo_restore)
val Fragment.cl_home_file_analysis get() = ViewFinder.find<ConstraintLayout>(this, R.id.cl_home_file_analysis)

/** The feed ad slot, read from the activity that holds the home screen. */
val Activity.fl_home_feed_ad get() = findViewById<FrameLayout>(R.id.fl_home_feed_ad)
