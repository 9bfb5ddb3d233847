// Stand-in for the ad SDK's feed ad container (the ad service is not rebuilt): the view group a
// shown ad's placeholder goes into.
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class FeedAdContainer {
    protected ViewGroup parent;

    public void attach(ViewGroup parent) {
        this.parent = parent;
    }

    protected View createView(Context context, AdListener listener) {
        return new SplashView(context, parent);
    }

    /** Puts the ad's placeholder in the attached view group; false when none is attached. */
    public boolean show(Context context, AdListener listener) {
        if (parent == null) {
            return false;
        }
        parent.removeAllViews();
        parent.addView(createView(context, listener));
        return true;
    }
}
