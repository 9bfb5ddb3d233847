/*
 * Holds the detect data and the result flag for the scan screen, and strings three ad workers into
 * a sequence. loadInterstitialAd creates and loads the interstitial, then the reward ad, then a
 * splash-style ad hosted in the given container. When the interstitial closes or fails,
 * showAdAfterExit navigates and shows the reward ad. When the reward ad closes or fails to show,
 * the result flag is posted true and the splash ad is shown. The fragment starts this chain by
 * calling showInterstitialAd after its scan animation.
 */
package com.xm.wifi.safedetect;

import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ActivityUtils;
import com.blizzard.tool.base.viewmodel.AbstractViewModel;
import com.xm.wifi.activity.ARouterShellActivity;
import com.xm.wifi.web.adView.PreLoadAdWorker;

import unnamed.AdCallback;
import unnamed.AdError;
import unnamed.AdLoader;
import unnamed.AdRequest;
import unnamed.DetectData;
import unnamed.ShellNavigator;
import unnamed.SplashAdLoader;
import unnamed.SplashView;
import unnamed.StringDecryptor;

public class SafeDetectViewModel extends AbstractViewModel {
    public final DetectData detectData = new DetectData();
    /**
     * Only the reward ad's callbacks set this, always to true, and the fragment then switches to
     * the result layout.
     */
    public final MutableLiveData<Boolean> resultLive = new MutableLiveData<>();
    public PreLoadAdWorker splashAd;
    public PreLoadAdWorker interstitialAd;
    public PreLoadAdWorker rewardAd;

    public void loadInterstitialAd(ViewGroup viewGroup) {
        // All three outcomes (closed, load failed and show failed) lead to showAdAfterExit, so the
        // chain moves on either way.
        AdRequest adRequest = new AdRequest.Builder().setAdId(StringDecryptor.decrypt("")).setListener(new AdCallback() {
            @Override
            public void onAdClosed() {
                showAdAfterExit();
            }

            @Override
            public void onAdFailed(String error) {
                showAdAfterExit();
            }

            @Override
            public void onAdShowFailed() {
                super.onAdShowFailed();
                showAdAfterExit();
            }
        }).build();
        interstitialAd = AdLoader.getInstance().create(ActivityUtils.getTopActivity(), adRequest);
        interstitialAd.load();
        // The reward and banner workers are created in this same call, so the fields the callbacks
        // check are set once it returns.
        loadRewardAd();
        loadBannerAd(viewGroup);
    }

    public final void loadBannerAd(ViewGroup viewGroup) {
        SplashAdLoader adLoader = new SplashAdLoader();
        adLoader.attach(viewGroup);
        // The factory ignores its arguments and always builds a SplashView on the top activity and
        // the container passed to loadBannerAd.
        adLoader.setViewFactory((viewType, context, parent, callback) -> new SplashView(ActivityUtils.getTopActivity(), viewGroup));
        AdRequest adRequest = new AdRequest
            .Builder()
            .setAdId(StringDecryptor.decrypt(""))
            .setSplashLoader(adLoader)
            .build();
        splashAd = AdLoader.getInstance().create(ActivityUtils.getTopActivity(), adRequest);
        splashAd.load();
    }

    public final void showAdAfterExit() {
        ARouterShellActivity.sourceTag = StringDecryptor.decrypt("");
        ShellNavigator.navigate(StringDecryptor.decrypt(""));
        // If loadRewardAd never ran, nothing is shown, and the chain stops before resultLive is
        // set.
        if (rewardAd != null) {
            rewardAd.show(ActivityUtils.getTopActivity());
        }
    }

    public final void loadRewardAd() {
        AdRequest adRequest = new AdRequest.Builder().setAdId(StringDecryptor.decrypt("")).setListener(new AdCallback() {
            @Override
            public void onAdClosed() {
                // postValue delivers the value on the main thread, so this works whichever thread
                // runs the ad callback.
                resultLive.postValue(true);
                if (splashAd != null) {
                    splashAd.show(ActivityUtils.getTopActivity());
                }
            }

            @Override
            public void onAdShowFailed(AdError error) {
                super.onAdShowFailed(error);
                resultLive.postValue(true);
                if (splashAd != null) {
                    splashAd.show(ActivityUtils.getTopActivity());
                }
            }
        }).build();
        // The worker is created for whichever activity is on top at load time, while show uses the
        // top activity at the moment it is called.
        rewardAd = AdLoader.getInstance().create(ActivityUtils.getTopActivity(), adRequest);
        rewardAd.load();
    }

    public MutableLiveData<Boolean> getResultLive() {
        return resultLive;
    }

    public DetectData getDetectData() {
        return detectData;
    }

    public void showInterstitialAd() {
        // If loadInterstitialAd has not run yet, this does nothing and the ad chain never starts.
        if (interstitialAd != null) {
            interstitialAd.show(ActivityUtils.getTopActivity());
        }
    }
}
