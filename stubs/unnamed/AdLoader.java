// Stand-in for the ad SDK's loader (the ad service is not rebuilt): makes PreLoadAdWorkers.
package unnamed;

import android.app.Activity;

import com.xm.wifi.web.adView.PreLoadAdWorker;

public class AdLoader {
    private static final AdLoader INSTANCE = new AdLoader();

    public static AdLoader getInstance() {
        return INSTANCE;
    }

    public PreLoadAdWorker create(Activity activity, AdRequest request) {
        return new PreLoadAdWorker(request);
    }
}
