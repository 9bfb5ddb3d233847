/*
 * Hosts one routed fragment in a container built in code. Callers put the route path in the intent
 * and may set the static title first; the static fields keep their values for later launches. A
 * back press goes first to any BaseBindingFragment that claims it.
 */
package com.xm.wifi.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.xm.wifi.R;
import com.xm.wifi.fragment.BaseBindingFragment;

/** Shows the fragment that ARouter finds for the path given in the intent; finishes when there is none. */
public class ARouterShellActivity extends AppCompatActivity {
    public static final String ROUTE_PATH = "route_path";
    public static String sourceTag;
    public static String speedSummary;
    public static String title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.shell_container);
        setContentView(container);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        // On recreation the fragment manager restores the routed fragment, so the route is not
        // resolved again.
        if (savedInstanceState != null) {
            return;
        }
        String path = getIntent().getStringExtra(ROUTE_PATH);
        Object fragment = TextUtils.isEmpty(path) ? null : ARouter.getInstance().build(path).navigation(this);
        // For an unknown path, navigation may return null or an object that is not a Fragment;
        // either one closes the screen.
        if (fragment instanceof Fragment) {
            getSupportFragmentManager().beginTransaction().replace(R.id.shell_container, (Fragment) fragment).commitNow();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseBindingFragment && ((BaseBindingFragment<?>) fragment).onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }
}
