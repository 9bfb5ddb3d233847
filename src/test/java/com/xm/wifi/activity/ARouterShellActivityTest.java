/*
 * Checks ShellNavigator.navigate and ARouterShellActivity's handling of its route path. An empty
 * path starts nothing, and any other path starts the shell with that path in its ROUTE_PATH extra.
 * A path that has no registered route makes the shell finish itself as soon as it is set up.
 */
package com.xm.wifi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ShellNavigator;

@RunWith(RobolectricTestRunner.class)
public class ARouterShellActivityTest {
    @Test
    public void navigateOpensTheShellOnThePathAndNothingOnAnEmptyOne() {
        Application app = RuntimeEnvironment.getApplication();
        ShellNavigator.navigate("");
        // The started-activity queue is still empty, so the empty path was dropped before any
        // intent was built.
        assertNull(shadowOf(app).getNextStartedActivity());
        ShellNavigator.navigate("/wifi/SafetyDetectFragment");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ARouterShellActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("/wifi/SafetyDetectFragment", intent.getStringExtra(ARouterShellActivity.ROUTE_PATH));
    }

    @Test
    public void aPathWithNoRouteFinishesTheShell() {
        Intent intent = new Intent().putExtra(ARouterShellActivity.ROUTE_PATH, "/wifi/Missing");
        // "/wifi/Missing" has no route, so setup ends with the shell finishing.
        assertTrue(Robolectric.buildActivity(ARouterShellActivity.class, intent).setup().get().isFinishing());
    }
}
