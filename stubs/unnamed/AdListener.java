// Stand-in for the ad SDK's listener (the ad service is not rebuilt): what a PreLoadAdWorker reports.
package unnamed;

public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailed(String error) {
    }

    public void onAdShowed() {
    }

    /** Show asked before the ad had loaded. */
    public void onAdShowFailed() {
    }

    public void onAdShowFailed(AdError error) {
    }

    public void onAdClosed() {
    }
}
