/*
 * Wraps an ad worker so that showAd can be called before the ad has loaded. Every listener passes
 * through an AdCallbackProxy that forwards each callback and records a status. showAd displays at
 * once only when the status is LOADED; otherwise it flags autoShow and starts a load unless one is
 * already running, and onAdLoaded then shows the ad. Load failure, show failure, close and reward
 * finish move the status off LOADED, so a later showAd loads a new ad.
 */
package com.solberel.base_clean.ad;

import android.app.Activity;

import unnamed.AdListener;
import unnamed.BaseAdWorker;

public class VideoAdWorker extends BaseAdWorker {
    public Activity activity;
    public AdCallbackProxy proxy;

    public VideoAdWorker(Activity activity, String pidRes) {
        super(activity, pidRes);
        this.activity = activity;
        // Installs a proxy even with no caller listener, so proxy is never null when showAd reads
        // it.
        setListener(null);
    }

    @Override
    public void setListener(AdListener listener) {
        // Each call builds a fresh proxy, so status starts as null and autoShow as false again; a
        // null status counts as not loaded.
        proxy = new AdCallbackProxy(this);
        proxy.listener = listener;
        super.setListener(proxy);
    }

    public Activity getActivity() {
        return activity;
    }

    @Override
    public void showAd(Activity mActivity) {
        if (proxy.status == STATUS_VIDEO_AD.LOADED) {
            super.showAd(mActivity);
        } else {
            // not ready yet: show as soon as loading finishes
            proxy.autoShow = true;
            // Keeps a second load from starting while one is in flight; repeated calls during
            // loading only set autoShow.
            if (proxy.status != STATUS_VIDEO_AD.LOADING) {
                proxy.status = STATUS_VIDEO_AD.LOADING;
                loadAd();
            }
        }
    }

    public enum STATUS_VIDEO_AD {
        LOADING,
        LOADED,
        LOADFAIL,
        CLOSE
    }

    public static class AdCallbackProxy implements AdListener {
        public STATUS_VIDEO_AD status;
        public AdListener listener;
        public VideoAdWorker worker;
        public boolean autoShow;

        public AdCallbackProxy(VideoAdWorker worker) {
            this.worker = worker;
        }

        @Override
        public void onAdLoaded() {
            status = STATUS_VIDEO_AD.LOADED;

            Activity activity = worker.getActivity();
            // Without an activity the load still counts as LOADED, but the listener is not told
            // and no auto-show happens.
            if (activity == null) {
                return;
            }

            if (listener != null) {
                listener.onAdLoaded();
            }
            if (autoShow) {
                // Status is LOADED here, so this call goes straight to the superclass show;
                // autoShow stays true afterward.
                worker.showAd(activity);
            }
        }


        @Override
        public void onAdFailed(String error) {
            if (listener != null) {
                listener.onAdFailed(error);
            }
            // A failed load ends the loading state, so the next showAd loads again.
            status = STATUS_VIDEO_AD.LOADFAIL;
        }


        @Override
        public void onAdShowFailed() {
            if (listener != null) {
                listener.onAdShowFailed();
            }
            status = STATUS_VIDEO_AD.LOADFAIL;
        }

        @Override
        public void onAdShowed() {
            if (listener != null) {
                listener.onAdShowed();
            }
        }

        @Override
        public void onAdClosed() {
            if (listener != null) {
                listener.onAdClosed();
            }
            // A closed or skipped ad is spent too, so the next showAd loads a fresh one.
            status = STATUS_VIDEO_AD.CLOSE;
        }

        @Override
        public void onAdClicked() {
            if (listener != null) {
                listener.onAdClicked();
            }
        }

        @Override
        public void onStimulateSuccess() {
            if (listener != null) {
                listener.onStimulateSuccess();
            }
        }

        @Override
        public void onSkippedVideo() {
            if (listener != null) {
                listener.onSkippedVideo();
            }
        }

        @Override
        public void onVideoFinish() {
            if (listener != null) {
                listener.onVideoFinish();
            }
        }

        @Override
        public void onRewardFinish() {
            if (listener != null) {
                listener.onRewardFinish();
            }
            // A finished reward marks the ad as spent, the same as a close.
            status = STATUS_VIDEO_AD.CLOSE;
        }
    }
}
