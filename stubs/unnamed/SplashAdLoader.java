// Stand-in for the ad SDK's splash loader (the ad service is not rebuilt): a container whose ad
// view the caller's factory makes.
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class SplashAdLoader extends FeedAdContainer {
    public interface ViewFactory {
        View create(int viewType, Context context, ViewGroup parent, AdListener callback);
    }

    private ViewFactory viewFactory;

    public void setViewFactory(ViewFactory viewFactory) {
        this.viewFactory = viewFactory;
    }

    @Override
    protected View createView(Context context, AdListener listener) {
        return viewFactory == null ? super.createView(context, listener) : viewFactory.create(0, context, parent, listener);
    }
}
