// Stand-in for the ad SDK's ad view (the ad service is not rebuilt): a plain "Ad" placeholder.
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xm.wifi.R;

public class SplashView extends TextView {
    public SplashView(Context context, ViewGroup parent) {
        super(context);
        setText(R.string.ad_placeholder);
        setGravity(Gravity.CENTER);
        setMinHeight((int) (96 * context.getResources().getDisplayMetrics().density));
        setBackgroundColor(0xFFFFE08A);
        setTextColor(0xFF333333);
    }
}
