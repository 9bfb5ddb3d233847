/*
 * Shows the speed test's progress as a horizontal bar scaled from 0 to 100, set from a fraction.
 */
package com.xm.wifi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The speed test's progress bar: a fraction from 0 to 1 of its scale. */
public class SpeedProgressView extends ProgressBar {
    public SpeedProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }

    public void setPercent(float fraction) {
        // Rounds to the nearest step: 0.456 becomes 45.6 and shows as 46.
        setProgress(Math.round(fraction * 100));
    }

    public void showInitialState() {
        setProgress(0);
    }
}
