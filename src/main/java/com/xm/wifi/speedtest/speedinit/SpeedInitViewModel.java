/*
 * Runs a network speed test and drives a chain of ads around it, publishing results to the UI
 * through LiveData fields. startSpeedTest builds a SpeedTester whose progress and completion
 * callbacks both go through updateSpeed, and whose start callback schedules checkSpeedAndAd five
 * seconds later. initAds creates the banner, interstitial and feed ad workers that this check
 * uses. With network, the check shows the banner if it has loaded, and closing the banner leads to
 * the interstitial; closing the interstitial or failing to show it notifies finishListener, stops
 * the tester and shows the feed ad. The volatile speeding flag is shared by the test, the delayed
 * check and the ad callbacks, so clearing it makes a pending check do nothing.
 */
package com.xm.wifi.speedtest.speedinit;

import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ActivityUtils;
import com.blizzard.tool.base.viewmodel.AbstractViewModel;
import com.calvevan.major.base.utils.CommonApp;
import com.xm.wifi.R;
import com.xm.wifi.activity.ARouterShellActivity;
import com.xm.wifi.web.adView.PreLoadAdWorker;

import java.util.Locale;

import unnamed.AdError;
import unnamed.AdListener;
import unnamed.AdLoader;
import unnamed.AdRequest;
import unnamed.FeedAdContainer;
import unnamed.NetworkState;
import unnamed.Scheduler;
import unnamed.ShellNavigator;
import unnamed.SpeedFormatter;
import unnamed.SpeedTestListener;
import unnamed.SpeedTester;
import unnamed.SpeedUnits;
import unnamed.StringDecryptor;

public class SpeedInitViewModel extends AbstractViewModel {
    /**
     * Set only by showSpeedResult through the result listener, never by the progress callbacks
     * that feed the next four fields.
     */
    public final MutableLiveData<String> speedValue = new MutableLiveData<>();
    public final MutableLiveData<String> downloadSpeedText = new MutableLiveData<>();
    public final MutableLiveData<String> uploadSpeedText = new MutableLiveData<>();
    /**
     * Written by updateSpeed; 1.0 corresponds to rxBytes of 1,638,400, and larger values give more
     * than 1.
     */
    public final MutableLiveData<Float> progress = new MutableLiveData<>();
    public final MutableLiveData<String> speedSummary = new MutableLiveData<>();
    
    // 测速结果不可用时的通知
    public final MutableLiveData<Boolean> speedUnavailable = new MutableLiveData<>();
    
    // 广告加载状态
    public final MutableLiveData<Boolean> adLoading = new MutableLiveData<>();

    /**
     * Built by loadInterstitialAd and shown either straight from checkSpeedAndAd or after the
     * banner closes or fails to show.
     */
    public PreLoadAdWorker interstitialAdWorker;

    /**
     * Built by initAds and shown only from checkSpeedAndAd, and only once bannerAdLoaded is true.
     */
    public PreLoadAdWorker bannerAdWorker;

    /**
     * Built by loadFeedAd and shown only after the interstitial closes or fails to show.
     */
    public PreLoadAdWorker feedAdWorker;

    /**
     * Reached from several exits (completion without network, the delayed check without network,
     * interstitial close or show failure), so one test may reach it more than once.
     */
    public SpeedTestListener finishListener;

    public SpeedTester speedTester;

    // 标志测速是否正在进行或者加载广告的系列行为是否进行
    public volatile boolean speeding;

    // 标志横幅广告是否已加载完成
    public boolean bannerAdLoaded = false;

    // 停止测速
    public void stopSpeedTest() {
        // Clearing speeding right after this makes any check still waiting in the scheduler return
        // without showing ads.
        ARouterShellActivity.speedSummary = StringDecryptor.decrypt("");
        if (speedTester != null) {
            speedTester.stop();
        }
        // 重置测速状态标志
        speeding = false;
    }

    // 开始测速
    public void startSpeedTest() {
        ARouterShellActivity.speedSummary = StringDecryptor.decrypt("");
        ShellNavigator.navigate(StringDecryptor.decrypt(""));
        // 标记正在测速
        speeding = true;
        // The old tester is stopped before its reference is replaced, because once replaced it
        // could no longer be stopped from here.
        if (speedTester != null) {
            speedTester.stop();
        }
        // Progress and completion share updateSpeed, so the completion values overwrite the last
        // progress values; only completion also checks the network.
        speedTester = new SpeedTester.Builder()
                .setResultListener(this::showSpeedResult)
                .setCallback(new SpeedTester.Callback() {
                    @Override
                    public void onStart() {
                        // 测速开始后延时5秒判断是否需要显示广告
                        scheduleAdCheck();
                    }

                    @Override
                    public void onProgress(long downloadSpeedBytes, long uploadSpeedBytes) {
                        updateSpeed(downloadSpeedBytes, uploadSpeedBytes);
                    }

                    @Override
                    public void onComplete(long downloadSpeedBytes, long uploadSpeedBytes) {
                        updateSpeed(downloadSpeedBytes, uploadSpeedBytes);
                        // Without network the finish is signalled at once; with network it is left
                        // to the interstitial callbacks.
                        if (!NetworkState.isNetworkAvailable()) {
                            if (finishListener != null) {
                                finishListener.onFinish();
                            }
                        }
                    }
                }).setInterval(100).setTimeout(2000L)
                .build();
        speedTester.start();
    }

    private void showSpeedResult(String result) {
        // A null result gives a toast and a placeholder value; otherwise the text must parse as a
        // double, or Double.parseDouble throws NumberFormatException.
        if (result == null) {
            Toast.makeText(CommonApp.getInstance().getContext(), StringDecryptor.decrypt(""), Toast.LENGTH_SHORT).show();
            speedValue.postValue(StringDecryptor.decrypt(""));
        } else {
            speedValue.postValue(SpeedFormatter.format(Double.parseDouble(result), 0));
        }
    }

    public final void updateSpeed(long rxBytes, long txBytes) {
        // Only both values at -1 together mean no measurement; a single -1 falls through and is
        // formatted like any other value.
        if (rxBytes == -1 && txBytes == -1) {
            // 测速结果不可用
            speedUnavailable.postValue(true);
        } else {
            // Only the first element of each split array is posted.
            String[] rxSpeedText = SpeedUnits.split(rxBytes);
            String[] txSpeedText = SpeedUnits.split(txBytes);
            downloadSpeedText.postValue(rxSpeedText[0]);
            uploadSpeedText.postValue(txSpeedText[0]);
            // 计算速度百分比并推送
            double speedPercent = rxBytes * 8 / 1024.0 / 128.0;
            progress.postValue((float) speedPercent / 100.0F);
            // Locale.CHINA fixes the number formatting of the summary whatever the device locale
            // is.
            String summary = String.format(Locale.CHINA, StringDecryptor.decrypt(""), speedPercent);
            speedSummary.postValue(summary);
        }
    }

    public MutableLiveData<Float> getProgress() {
        return progress;
    }

    public MutableLiveData<String> getSpeedSummary() {
        return speedSummary;
    }

    public MutableLiveData<String> getSpeedValue() {
        return speedValue;
    }

    public MutableLiveData<String> getDownloadSpeedText() {
        return downloadSpeedText;
    }

    public MutableLiveData<String> getUploadSpeedText() {
        return uploadSpeedText;
    }

    /**
     * 显示插屏广告
     */
    public final void showInterstitialAd() {
        // The worker is null until loadInterstitialAd runs, so calling this before initAds does
        // nothing.
        if (interstitialAdWorker != null) {
            interstitialAdWorker.show(ActivityUtils.getTopActivity());
        }
    }

    /**
     * 加载横幅、插屏和信息流广告
     */
    public void initAds(ViewGroup feedAdContainer) {
        // 构建横幅广告
        AdRequest bannerAdRequest = new AdRequest.Builder()
                .setAdId(StringDecryptor.decrypt(""))
                .setListener(new AdListener() {

                    @Override
                    public void onAdClosed() {
                        super.onAdShowed();
                        // Closing the banner leads to the interstitial, then clears the loading
                        // state and ends the speeding phase.
                        showInterstitialAd();
                        adLoading.postValue(false);
                        speeding = false;
                    }

                    @Override
                    public void onAdFailed(String error) {
                        super.onAdFailed(error);
                        String msg = StringDecryptor.decrypt("") + error;
                    }

                    // This flag decides in checkSpeedAndAd whether the banner is shown or whether
                    // it goes straight to the interstitial.
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // 标记横幅广告已加载
                        bannerAdLoaded = true;
                    }

                    @Override
                    public void onAdShowFailed() {
                        super.onAdShowFailed();
                        // When the banner cannot be shown the interstitial is tried instead, but
                        // unlike onAdClosed the loading state and speeding are left unchanged.
                        showInterstitialAd();
                    }
                }).build();
        bannerAdWorker = AdLoader.getInstance().create(ActivityUtils.getTopActivity(), bannerAdRequest);
        bannerAdWorker.load();

        // 构建插屏广告
        loadInterstitialAd();

        // 构建信息流广告
        loadFeedAd(feedAdContainer);
    }

    public MutableLiveData<Boolean> getSpeedUnavailable() {
        return speedUnavailable;
    }

    // 加载状态
    public MutableLiveData<Boolean> getAdLoadingLiveData() {
        return adLoading;
    }

    /**
     * 有网络时提示，并在5秒后检查是否显示广告
     */
    public final void scheduleAdCheck() {
        // The toast needs network, but the delayed check is scheduled in either case and tests the
        // network again 5,000 ms later.
        if (NetworkState.isNetworkAvailable()) {
            Toast.makeText(CommonApp.getInstance().getAppContext(), R.string.speeding_with_video, Toast.LENGTH_SHORT).show();
        }
        Scheduler.postDelayed(() -> checkSpeedAndAd(), 5000L);
    }

    /**
     * 检查网络并显示广告
     */
    private void checkSpeedAndAd() {
        // Returns when stopSpeedTest, the banner close or the direct interstitial branch has
        // already cleared the flag.
        if (!speeding) {
            // 测速已被停止
            return;
        }
        // No network: signal the finish and stop the tester, while speeding itself stays true.
        if (!NetworkState.isNetworkAvailable()) {
            // 隐藏广告loading
            adLoading.postValue(false);
            if (finishListener != null) {
                finishListener.onFinish();
            }
            if (speedTester != null && speeding) {
                speedTester.stop();
            }
        } else {
            // The banner branch leaves adLoading and speeding set; the banner's onAdClosed clears
            // them later.
            if (bannerAdLoaded) {
                bannerAdWorker.show(ActivityUtils.getTopActivity());
            } else {
                showInterstitialAd();
                // 隐藏广告loading
                adLoading.postValue(false);
                // 测速结束
                speeding = false;
            }
        }
    }

    public void setFinishListener(SpeedTestListener finishListener) {
        this.finishListener = finishListener;
    }

    /**
     * 加载插屏广告
     */
    public final void loadInterstitialAd() {
        AdRequest interstitialAdRequest = new AdRequest.Builder()
                .setAdId(StringDecryptor.decrypt(""))
                .setListener(new AdListener() {

                    @Override
                    public void onAdClosed() {
                        // The same three steps run on close and in both show-failure overloads, so
                        // the test ends and the feed ad appears whether or not the interstitial
                        // was shown; the tester is stopped only while speeding is still true.
                        if (finishListener != null) {
                            finishListener.onFinish();
                        }
                        if (speedTester != null && speeding) {
                            speedTester.stop();
                        }
                        if (feedAdWorker != null) {
                            feedAdWorker.show(ActivityUtils.getTopActivity());
                        }
                    }

                    @Override
                    public void onAdFailed(String error) {
                        super.onAdFailed(error);
                        String msg = StringDecryptor.decrypt("") + error;
                    }

                    @Override
                    public void onAdShowFailed(AdError error) {
                        super.onAdShowFailed(error);
                        if (finishListener != null) {
                            finishListener.onFinish();
                        }
                        if (speedTester != null && speeding) {
                            speedTester.stop();
                        }
                        if (feedAdWorker != null) {
                            feedAdWorker.show(ActivityUtils.getTopActivity());
                        }
                    }

                    @Override
                    public void onAdShowFailed() {
                        super.onAdShowFailed();
                        if (finishListener != null) {
                            finishListener.onFinish();
                        }
                        if (speedTester != null && speeding) {
                            speedTester.stop();
                        }
                        if (feedAdWorker != null) {
                            feedAdWorker.show(ActivityUtils.getTopActivity());
                        }
                    }
                })
                .build();
        interstitialAdWorker = AdLoader.getInstance().create(ActivityUtils.getTopActivity(), interstitialAdRequest);
        interstitialAdWorker.load();
    }

    public final void loadFeedAd(ViewGroup feedAdContainer) {
        FeedAdContainer container = new FeedAdContainer();
        // The supplied view group is wrapped and sent with the request; no listener is set, so
        // feed ad results never change the test state.
        container.attach(feedAdContainer);
        AdRequest request = new AdRequest.Builder()
                .setAdId(StringDecryptor.decrypt(""))
                .setContainer(container).build();
        feedAdWorker = AdLoader.getInstance().create(ActivityUtils.getTopActivity(), request);
        feedAdWorker.load();
    }
}
