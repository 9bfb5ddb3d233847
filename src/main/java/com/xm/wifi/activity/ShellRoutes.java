/*
 * register must run before any of these paths is navigated to, since it is what puts each route
 * into ARouter's table.
 */
package com.xm.wifi.activity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvevan.major.business.web.WiFiWebFragment;
import com.xm.wifi.safedetect.SafeDetectFragment;
import com.zallerix.FakeHomeCleanFragment;
import com.zallerix.FakeHomeFileFragment;

/**
 * The app's @Route fragments, registered with ARouter by hand: arouter-compiler can't handle AndroidX
 * fragments, and ARouter's dex scan finds no generated groups under Robolectric. One line per @Route
 * class, with the class's own path.
 */
public final class ShellRoutes {
    private ShellRoutes() {
    }

    public static void register() {
        fragment("/business/WiFiWebFragment", WiFiWebFragment.class);
        fragment("/wifi/SafetyDetectFragment", SafeDetectFragment.class);
        fragment("/variants/FakeHomeCleanFragment", FakeHomeCleanFragment.class);
        fragment("/variants/FakeHomeFileFragment", FakeHomeFileFragment.class);
    }

    /** ARouter takes one group per call: each route goes in under its own path's group. */
    private static void fragment(String path, Class<?> destination) {
        // The group is the first path segment: "/wifi/SafetyDetectFragment" gives "wifi". A path
        // without a second slash makes indexOf return -1, and substring throws.
        String group = path.substring(1, path.indexOf('/', 1));
        RouteMeta route = RouteMeta.build(RouteType.FRAGMENT, destination, path, group, -1, Integer.MIN_VALUE);
        // The lambda serves as ARouter's group loader, which is called with the route map and puts
        // this single route into it.
        ARouter.getInstance().addRouteGroup(routes -> routes.put(path, route));
    }
}
