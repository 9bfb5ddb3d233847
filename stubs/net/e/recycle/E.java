// Stand-in for the plugin framework (net.e.recycle) that loads the delegates of the app's proxy
// activities. It loads no plug-in: every name gets a PlaceholderActivityLifecycle. A test may set
// the loader, or set it to null for a framework that has no delegate.
package net.e.recycle;

import androidx.lifecycle.component.IActivityLifecycle;

public final class E {
    public interface Loader {
        IActivityLifecycle load(String name);
    }

    public static Loader loader = name -> new PlaceholderActivityLifecycle();

    private E() {
    }

    public static IActivityLifecycle getProxy(String name) {
        return loader == null ? null : loader.load(name);
    }
}
