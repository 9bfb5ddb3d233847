/*
 * onClick is final: it filters the click by time, and subclasses handle it in doClick.
 */
package com.lorvaria.base.view;

import android.os.SystemClock;
import android.view.View;

/** Takes a click and drops the clicks that follow it within a short delay, such as a double tap. */
public abstract class DelayClickListener implements View.OnClickListener {
    private static final long DELAY_MILLIS = 500;

    /**
     * Starting one delay back lets the first click always pass, since now minus -500 is at least
     * 500.
     */
    private long lastClick = -DELAY_MILLIS;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        // Dropped clicks leave lastClick unchanged, so the delay counts from the last accepted
        // click: clicks at 1000, 1300 and 1600 ms run, drop and run.
        if (now - lastClick < DELAY_MILLIS) {
            return;
        }
        lastClick = now;
        doClick(v);
    }

    public abstract void doClick(View v);
}
