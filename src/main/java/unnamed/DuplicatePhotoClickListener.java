/*
 * Sends clicks to the duplicate photo activity's action-button handler, then reports the click to
 * Sensors Data auto-tracking.
 */
package unnamed;

import android.view.View;

import com.lorvaria.cleaner.module.home.duplicate.activity.DuplicatePhotoActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class DuplicatePhotoClickListener implements View.OnClickListener {
    public final DuplicatePhotoActivity activity;

    public DuplicatePhotoClickListener(DuplicatePhotoActivity duplicatePhotoActivity) {
        this.activity = duplicatePhotoActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onActionButtonClick();
        // This runs after the handler, so the click is not tracked if the handler throws.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
