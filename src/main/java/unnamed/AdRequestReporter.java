/*
 * Handles each ad request callback for one AdLoader. It marks the loader as requested, passes its
 * position ids and source type to every registered stat listener, sends an ad_request event to the
 * stats reporter when an ad source is set, and then increments the loader's request count. The
 * success and source arguments are never read.
 */
package unnamed;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

public final class AdRequestReporter implements AdRequestCallback {
    public final AdLoader adLoader;

    public AdRequestReporter(AdLoader adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public final void onAdRequest(boolean success, String source) {
        this.adLoader.onAdRequested();
        String positionId = this.adLoader.positionId;
        String positionRequestId = this.adLoader.positionRequestId;
        // When the loader has no ad source, advId is null, and listeners are still called with
        // that null.
        String advId = this.adLoader.adSource != null ? this.adLoader.adSource.getSourceType() : null;
        for (AdStatListener listener : AdStatManager.getInstance().listeners) {
            listener.onRequest(positionId, positionRequestId, advId);
        }
        // Empty loops with no effect
        int i = 0;
        for (int j = 0; j < 10; j++) {}
        for (; i < 10; i++) {}
        // With no ad source this report is skipped. Only the reportPositionId is sent here, not
        // the positionId that listeners received.
        if (this.adLoader.adSource != null) {
            StatsReporter.getInstance(this.adLoader.context).report(this.adLoader.reportPositionId, this.adLoader.positionRequestId, UROIAdEnum.Operate.ad_request, this.adLoader.adSource.getSourceType(), this.adLoader.requestTag, null);
        }

        // The count goes up on every call, even when success is false.
        this.adLoader.requestCount++;
    }
}
