/*
 * Drives the home screen that LauncherActivity hosts under Robolectric. It covers the header
 * banner's junk scan and its clean tap, tool taps that go through ARouter or EventDispatcher, VIP
 * gating, the permission flows, the first-start finger guide and the VIP auto-clean receiver.
 * Every test starts with launch(), which waits for the scan that runs off the main thread. The
 * banner is read by binding page 0 of the pager's adapter, so the result does not depend on which
 * page auto-scroll shows. ScanCache and AccountManager are singletons that outlive a test, so
 * reset() zeroes them after each one.
 */
package com.lorvaria.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvevan.major.LauncherActivity;
import com.lorvaria.cleaner.module.home.newfunction.funcion.autoquicenandclean.AutoFuncationResultActivity;
import com.lorvaria.cleaner.view.HomeBanner;
import com.lorvaria.home.FileAnalysisActivity;
import com.lorvaria.home.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AccountManager;
import unnamed.AutoCleanPrefs;
import unnamed.EventDispatcher;
import unnamed.ScanCache;

@RunWith(RobolectricTestRunner.class)
public class CleanHomeFragmentTest {
    /**
     * Both storage permissions, either granted through the shadow application or returned as
     * denied to onRequestPermissionsResult.
     */
    private static final String[] STORAGE =
            {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @After
    public void reset() {
        // Zeroing the cached scan data, scan time and VIP expiry gives the next test an unscanned,
        // non-VIP start. Without this, one test's scan or VIP state would change another test's
        // banner and taps.
        ScanCache.get().setHomeTopScanData(0L);
        ScanCache.get().setScanTime(0L);
        AccountManager.setVipExpireTime(0L);
    }

    /** Starts the launcher and waits for the header's junk scan, which runs off the main thread. */
    private static Activity launch() throws InterruptedException {
        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        // Polls at most 500 times at 10 ms, about five seconds in all. Each round idles the main
        // looper so that results the scan thread has posted get delivered. If the scan is still
        // pending at the end, the loop stops without failing.
        for (int i = 0; i < 500 && fragment(controller.get()).getMHomeViewModel().isScanPending(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A last idle drains whatever the final scan result posted, even when the loop body never
        // ran.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static File junk(File dir, String name, int size) throws Exception {
        dir.mkdirs();
        // Writes size zero bytes, so the file's length is exactly the size the header should
        // count. The File is returned so that tests can check later whether it still exists.
        return Files.write(new File(dir, name).toPath(), new byte[size]).toFile();
    }

    private static CleanHomeFragment fragment(Activity activity) {
        // Assumes the home fragment is the first fragment in the launcher's fragment manager.
        return (CleanHomeFragment) ((LauncherActivity) activity).getSupportFragmentManager().getFragments().get(0);
    }

    private static ViewPager2 pager(Activity activity) {
        // The pager is the first child of the HomeBanner view.
        return (ViewPager2) ((HomeBanner) activity.findViewById(R.id.hb_home_top)).getChildAt(0);
    }

    /** The header's clean page as its adapter draws it now, whichever page auto-scroll shows. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static View headerPage(Activity activity) {
        // The pager's first child is the RecyclerView that it pages with.
        RecyclerView pages = (RecyclerView) pager(activity).getChildAt(0);
        RecyclerView.Adapter adapter = pages.getAdapter();
        // A fresh holder bound at position 0 shows the adapter's current data for the clean page,
        // even if that page is off screen or not attached.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(pages, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        return holder.itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void headerScansTheJunkAndItsTapDeletesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(STORAGE);
        Activity clean = launch();
        // On the first launch there are no junk files, so the hint reads as scanned rather than as
        // an offer to clean.
        assertEquals(clean.getString(R.string.home_banner_scanned), text(headerPage(clean), R.id.tv_banner_hint));

        File storage = Environment.getExternalStorageDirectory();
        File cached = junk(app.getCacheDir(), "a.bin", 1024 * 1024);
        File log = junk(new File(storage, "Download"), "b.log", 2 * 1024 * 1024);
        File kept = junk(new File(storage, "Download"), "c.txt", 1024);
        // A second launch runs a new scan, and this scan sees the files just written.
        Activity activity = launch();

        View page = headerPage(activity);
        // The count is 1,048,576 cache bytes plus 2,097,152 log bytes, which is 3,145,728 bytes or
        // 3.0 MB. The existence checks after the tap show that the .txt file is not treated as
        // junk.
        assertEquals("3.0", text(page, R.id.tv_banner_size));
        assertEquals("MB", text(page, R.id.tv_banner_unit));
        assertEquals(activity.getString(R.string.home_banner_clean), text(page, R.id.tv_banner_hint));
        assertEquals(1, ((android.view.ViewGroup) activity.findViewById(R.id.fl_home_feed_ad)).getChildCount());

        // Tapping the page deletes the counted files, and the header then drops to 0 B.
        page.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cached.exists());
        assertFalse(log.exists());
        assertTrue(kept.exists());
        View cleaned = headerPage(activity);
        assertEquals("0", text(cleaned, R.id.tv_banner_size));
        assertEquals("B", text(cleaned, R.id.tv_banner_unit));

        // Moving the pager to its second page must check the second indicator button.
        pager(activity).setCurrentItem(1);
        assertEquals(R.id.rb_indicator2, ((RadioGroup) activity.findViewById(R.id.rg_indicator)).getCheckedRadioButtonId());
    }

    @Test
    public void allToolsTapPostsTheToolPageEvent() throws Exception {
        Activity activity = launch();

        activity.findViewById(R.id.tv_home_more_tools2).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The "more tools" tap publishes true on the gotoHomeToolFragment event rather than
        // starting anything.
        assertEquals(true, EventDispatcher.INSTANCE.get("gotoHomeToolFragment").getValue());
    }

    @Test
    public void refreshScanRubbishPutsTheSizeIntoTheHeaderAsState1() throws Exception {
        Activity activity = launch();

        // Feeds 2048 bytes with the finished flag set: 2048 / 1024 gives "2.0" KB, with the
        // scanned hint.
        new RefreshScanRubbish(fragment(activity)).invoke(2048L, true);
        shadowOf(Looper.getMainLooper()).idle();

        View page = headerPage(activity);
        assertEquals("2.0", text(page, R.id.tv_banner_size));
        assertEquals("KB", text(page, R.id.tv_banner_unit));
        assertEquals(activity.getString(R.string.home_banner_scanned), text(page, R.id.tv_banner_hint));
    }

    /** Made by ARouter for the path a test routes to it. */
    public static class RouteProbe {
        /**
         * Static count of constructions. The route at /boost/BoostActivity is registered with
         * RouteType.FRAGMENT, so ARouter builds an instance of this class when that path is
         * navigated to.
         */
        static int made;

        public RouteProbe() {
            made++;
        }
    }

    @Test
    public void toolTapAsksARouterForItsPath() throws Exception {
        // Registers the route group before launch, mapping /boost/BoostActivity in the "boost"
        // group to RouteProbe.
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put("/boost/BoostActivity", RouteMeta.build(
                RouteType.FRAGMENT, RouteProbe.class, "/boost/BoostActivity", "boost", -1, Integer.MIN_VALUE)));
        Activity activity = launch();
        // Cleared after launch so that only the boost tap is counted.
        RouteProbe.made = 0;

        activity.findViewById(R.id.tv_home_boost).performClick();

        assertEquals(1, RouteProbe.made);
    }

    @Test
    public void vipTapsOpenTheirFeatureOnlyForVip() throws Exception {
        Activity activity = launch();

        // Without VIP, the tap opens a dialog and starts no activity.
        activity.findViewById(R.id.tv_home_vip_boost).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // An expiry one minute ahead makes the account VIP, so the same tap now starts
        // AutoFuncationResultActivity.
        AccountManager.setVipExpireTime(System.currentTimeMillis() + 60_000L);
        activity.findViewById(R.id.tv_home_vip_boost).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AutoFuncationResultActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void fileAnalysisWithThePermissionOpensItsScreen() throws Exception {
        // With storage already granted, the tap opens FileAnalysisActivity directly, without
        // asking first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        Activity activity = launch();

        activity.findViewById(R.id.cl_home_file_analysis).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(FileAnalysisActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deniedPhotoRestoreShowsThePermissionMessage() throws Exception {
        Activity activity = launch();

        activity.findViewById(R.id.cl_home_photo_restore).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing was granted, so the tap requested permission. Its request code is read back to
        // answer that same request with a denial.
        int code = shadowOf(activity).getLastRequestedPermission().requestCode;
        activity.onRequestPermissionsResult(code, STORAGE,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();

        TextView message = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("请在设置中打开权限,", message.getText().toString());
    }

    @Test
    public void fingerGuideShowsOnTheFirstStartOnly() throws Exception {
        // A 1 KB cache file gives the scan something to find. The first launch shows the finger
        // guide and the second hides it, so the "already shown" state persists between launches
        // within one test.
        junk(RuntimeEnvironment.getApplication().getCacheDir(), "a.bin", 1024);
        assertEquals(View.VISIBLE, launch().findViewById(R.id.lav_finger).getVisibility());
        assertEquals(View.GONE, launch().findViewById(R.id.lav_finger).getVisibility());
    }

    @Test
    public void autoCleanIsScheduledOnResumeForVip() throws Exception {
        // The account is VIP for one minute, and the last boost is stored as ten minutes (600,000
        // ms) ago.
        AccountManager.setVipExpireTime(System.currentTimeMillis() + 60_000L);
        RuntimeEnvironment.getApplication().getSharedPreferences(AutoCleanPrefs.FILE, 0).edit()
                .putLong(AutoCleanPrefs.KEY_LAST_BOOST, System.currentTimeMillis() - 600_000L).commit();
        launch();

        // Passes if resume registered any receiver whose class name ends with CleanReceiver.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .anyMatch(w -> w.broadcastReceiver.getClass().getName().endsWith("CleanReceiver")));
    }
}
