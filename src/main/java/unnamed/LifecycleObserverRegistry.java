/*
 * Adapts a FragmentActivity to LifecycleHost by forwarding observer registration and removal to
 * the activity's Lifecycle; it keeps no state besides the activity.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleObserver;

public final class LifecycleObserverRegistry implements LifecycleHost {

    public final FragmentActivity activity;

    public LifecycleObserverRegistry(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        // The androidx Lifecycle brings a newly added observer up to the activity's current state,
        // so it can receive events during this call.
        activity.getLifecycle().addObserver(observer);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        activity.getLifecycle().removeObserver(observer);
    }
}
