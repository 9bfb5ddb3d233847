package com.xm.wifi.activity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ShellNavigator;

@RunWith(RobolectricTestRunner.class)
public class ARouterShellActivityTest {
    public static class ShownFragment extends Fragment {
    }

    @Test
    public void navigateShowsTheRoutedFragmentAndIgnoresAnEmptyPath() {
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put("/shelltest/Shown",
                RouteMeta.build(RouteType.FRAGMENT, ShownFragment.class, "/shelltest/Shown", "shelltest", -1, Integer.MIN_VALUE)));
        Application app = RuntimeEnvironment.getApplication();
        ShellNavigator.navigate("");
        assertNull(shadowOf(app).getNextStartedActivity());

        ShellNavigator.navigate("/shelltest/Shown");
        Intent intent = shadowOf(app).getNextStartedActivity();
        ARouterShellActivity shell = Robolectric.buildActivity(ARouterShellActivity.class, intent).setup().get();
        assertTrue(shell.getSupportFragmentManager().findFragmentById(com.xm.wifi.R.id.shell_container) instanceof ShownFragment);
    }
}
