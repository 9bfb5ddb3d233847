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
        activity.getLifecycle().addObserver(observer);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        activity.getLifecycle().removeObserver(observer);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
