package com.xm.wifi.activity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvevan.major.business.web.WiFiWebFragment;
import com.xm.wifi.safedetect.SafeDetectFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's @Route fragments, registered with ARouter by hand: arouter-compiler can't handle AndroidX
 * fragments, and ARouter's dex scan finds no generated groups under Robolectric. One line per @Route
 * class, with the class's own path.
 */
public class ShellRoutes implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        fragment(atlas, "/business/WiFiWebFragment", WiFiWebFragment.class);
        fragment(atlas, "/wifi/SafetyDetectFragment", SafeDetectFragment.class);
        fragment(atlas, "/variants/FakeHomeCleanFragment", com.zallerix.FakeHomeCleanFragment.class);
        fragment(atlas, "/variants/FakeHomeFileFragment", com.zallerix.FakeHomeFileFragment.class);
    }

    private static void fragment(Map<String, RouteMeta> atlas, String path, Class<?> destination) {
        String group = path.substring(1, path.indexOf('/', 1));
        atlas.put(path, RouteMeta.build(RouteType.FRAGMENT, destination, path, group, -1, Integer.MIN_VALUE));
    }

    /** ARouter takes one group per call: each route goes in under its own path's group. */
    public static void register() {
        Map<String, RouteMeta> atlas = new HashMap<>();
        new ShellRoutes().loadInto(atlas);
        for (Map.Entry<String, RouteMeta> route : atlas.entrySet()) {
            ARouter.getInstance().addRouteGroup(routes -> routes.put(route.getKey(), route.getValue()));
        }
    }
}
