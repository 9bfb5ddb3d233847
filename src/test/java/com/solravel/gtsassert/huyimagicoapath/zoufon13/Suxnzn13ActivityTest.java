/*
 * Tests Suxnzn13Activity as a proxy that forwards its lifecycle, results, back presses and
 * resources to a delegate. The delegate comes from the static E.loader. Each test installs a
 * RecordingDelegate through loadDelegate(), which records every forwarded call in order. The
 * delegate sets a TextView as the proxy's content in onCreate and can consume back presses.
 * restoreFramework puts the original loader back after every test, so a replaced loader never
 * reaches later tests.
 */
package com.solravel.gtsassert.huyimagicoapath.zoufon13;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.component.IActivityLifecycle;

import net.e.recycle.E;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Suxnzn13ActivityTest {
    /**
     * Captured when the test instance is made, before any test replaces the static loader.
     */
    private final E.Loader frameworkLoader = E.loader;

    @After
    public void restoreFramework() {
        E.loader = frameworkLoader;
    }

    /** A plug-in delegate that records what its proxy activity forwards. */
    static class RecordingDelegate implements IActivityLifecycle {
        /**
         * Every forwarded call in arrival order. Results include their request code so the tests
         * can tell them apart.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * The proxy activity that the delegate was handed through setActivity.
         */
        Activity activity;
        /**
         * When set, getResources returns these instead of the base Resources the proxy passes in.
         */
        Resources resources;
        /**
         * The value returned from onBackPressed, where true means the delegate consumed the press.
         */
        boolean consumesBack;

        public void setActivity(Activity activity) { this.activity = activity; }
        public Resources getResources(Resources base) { return resources == null ? base : resources; }
        /**
         * Sets content on the proxy activity itself, which is how the test sees the delegate's
         * view in android.R.id.content.
         */
        public void onCreate(Bundle savedInstanceState) {
            calls.add("onCreate");
            TextView view = new TextView(activity);
            view.setText("plug-in");
            activity.setContentView(view);
        }
        public void onStart() { calls.add("onStart"); }
        public void onRestart() { calls.add("onRestart"); }
        public void onResume() { calls.add("onResume"); }
        public void onPause() { calls.add("onPause"); }
        public void onStop() { calls.add("onStop"); }
        public void onDestroy() { calls.add("onDestroy"); }
        public void onNewIntent(Intent intent) { calls.add("onNewIntent"); }
        public void onActivityResult(int requestCode, int resultCode, Intent data) { calls.add("onActivityResult " + requestCode); }
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { calls.add("onRequestPermissionsResult " + requestCode); }
        public void onSaveInstanceState(Bundle outState) { calls.add("onSaveInstanceState"); }
        public void onRestoreInstanceState(Bundle savedInstanceState) { calls.add("onRestoreInstanceState"); }
        public void onWindowFocusChanged(boolean hasFocus) { calls.add("onWindowFocusChanged"); }
        public void onAttachedToWindow() { calls.add("onAttachedToWindow"); }
        public void onDetachedFromWindow() { calls.add("onDetachedFromWindow"); }
        public void finish() { calls.add("finish"); }
        public boolean onBackPressed() { calls.add("onBackPressed"); return consumesBack; }
    }

    private RecordingDelegate loadDelegate() {
        RecordingDelegate delegate = new RecordingDelegate();
        // The loader ignores the name it is given and always returns this one delegate.
        E.loader = name -> delegate;
        return delegate;
    }

    @Test
    public void forwardsLifecycleResultsAndResourcesToTheDelegateAndShowsItsView() {
        RecordingDelegate delegate = loadDelegate();
        ActivityController<Suxnzn13Activity> controller = Robolectric.buildActivity(Suxnzn13Activity.class);
        Suxnzn13Activity activity = controller.create().start().resume().pause().get();

        assertSame(activity, delegate.activity);
        // The list must match exactly, so any other call forwarded during these four steps would
        // fail it.
        assertEquals(List.of("onCreate", "onStart", "onResume", "onPause"), delegate.calls);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals("plug-in", ((TextView) content.getChildAt(0)).getText().toString());

        delegate.calls.clear();
        controller.newIntent(new Intent());
        activity.onActivityResult(7, Activity.RESULT_OK, null);
        activity.onRequestPermissionsResult(8, new String[0], new int[0]);
        // Restart runs onRestart and then onStart, which is why onStart appears again before
        // onDestroy.
        controller.stop().restart().destroy();
        assertEquals(List.of("onNewIntent", "onActivityResult 7", "onRequestPermissionsResult 8",
                "onStop", "onRestart", "onStart", "onDestroy"), delegate.calls);

        // Set after destroy and still returned, so the proxy asks the delegate on every
        // getResources call.
        delegate.resources = new Resources(activity.getAssets(), null, null);
        assertSame(delegate.resources, activity.getResources());
    }

    @Test
    public void backPressGoesToTheDelegateFirstAndOnToTheActivityOnlyWhenNotConsumed() {
        RecordingDelegate delegate = loadDelegate();
        Suxnzn13Activity activity = Robolectric.buildActivity(Suxnzn13Activity.class).create().get();
        delegate.calls.clear();

        delegate.consumesBack = true;
        // The delegate consumes the press, so the activity does not finish.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        delegate.consumesBack = false;
        // The delegate does not consume the press, so the activity's own back handling finishes
        // it.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // The delegate was asked both times, whatever it returned.
        assertEquals(List.of("onBackPressed", "onBackPressed"), delegate.calls);
    }

    @Test
    public void finishesWhenTheFrameworkHasNoDelegate() {
        // With no loader at all, the proxy finishes during create.
        E.loader = null;

        Suxnzn13Activity activity = Robolectric.buildActivity(Suxnzn13Activity.class).create().get();

        assertTrue(activity.isFinishing());
    }
}
