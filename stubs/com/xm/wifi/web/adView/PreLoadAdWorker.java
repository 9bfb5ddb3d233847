// Stand-in for the ad SDK's ad worker (the ad service is not rebuilt): loads at once, shows a plain
// placeholder (in the request's container, else in a dialog that the user closes) and reports each
// step through the request's listener, so the flows that follow run.
package com.xm.wifi.web.adView;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import com.xm.wifi.R;

import unnamed.AdError;
import unnamed.AdListener;
import unnamed.AdRequest;
import unnamed.SplashView;

public class PreLoadAdWorker {
    private final AdRequest request;
    private final AdListener listener;
    private boolean loaded;

    public PreLoadAdWorker(AdRequest request) {
        this.request = request;
        this.listener = request.listener != null ? request.listener : new AdListener();
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            listener.onAdLoaded();
        });
    }

    public void show(Activity activity) {
        if (!loaded) {
            listener.onAdShowFailed();
            return;
        }
        if (activity == null || activity.isFinishing()) {
            listener.onAdShowFailed(new AdError("no activity to show the ad in"));
            return;
        }
        if (request.container == null || !request.container.show(activity, listener)) {
            Dialog dialog = new Dialog(activity);
            SplashView placeholder = new SplashView(activity, null);
            placeholder.setText(R.string.ad_placeholder_close);
            placeholder.setOnClickListener(v -> dialog.dismiss());
            dialog.setContentView(placeholder);
            dialog.setOnDismissListener(d -> listener.onAdClosed());
            dialog.show();
        }
        listener.onAdShowed();
    }
}
