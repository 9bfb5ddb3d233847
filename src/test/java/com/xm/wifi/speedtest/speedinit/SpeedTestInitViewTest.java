/*
 * Drives SpeedTestInitView through SpeedTestExampleActivity, with the traffic totals set on
 * ShadowTrafficStats. hostTheView zeroes both totals and presses confirm to start measuring. Each
 * test then moves the totals and advances the main looper to read the meters, the dialog sequence
 * and the reset state.
 */
package com.xm.wifi.speedtest.speedinit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTrafficStats;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SpeedTestInitViewTest {
    private SpeedTestInitView view;

    @Before
    public void hostTheView() {
        SpeedTestExampleActivity activity = Robolectric.buildActivity(SpeedTestExampleActivity.class).setup().get();
        view = (SpeedTestInitView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Zeroing the totals before the press makes zero the baseline, so later totals are read as
        // bytes moved since the start.
        ShadowTrafficStats.setTotalRxBytes(0);
        ShadowTrafficStats.setTotalTxBytes(0);
        view.binding.confirmButton.performClick();
    }

    private static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void showsMeasuredSpeedsThenAdsThenReturnsToInitialState() {
        ShadowTrafficStats.setTotalRxBytes(500_000);
        ShadowTrafficStats.setTotalTxBytes(100_000);
        // After 100 ms, 500,000 bytes down is 5,000,000 B/s, and 5,000,000 / 1024² ≈ 4.8. 100,000
        // bytes up is 1,000,000 B/s, and 1,000,000 / 1024 ≈ 976.6.
        advance(100);
        assertEquals("4.8", view.binding.downloadMeter.getText().toString());
        assertEquals("976.6", view.binding.uploadMeter.getText().toString());
        assertEquals(100, view.binding.progressView.getProgress());
        advance(1900);
        assertEquals("2", view.binding.speedMeter.getText().toString());

        // Three seconds later a banner dialog shows, then an interstitial. Once both are
        // dismissed, the view hides progress and confirm, shows downloadHtmlText and places a feed
        // ad.
        advance(3000);
        ShadowDialog.getLatestDialog().dismiss(); // banner
        advance(0);
        ShadowDialog.getLatestDialog().dismiss(); // interstitial
        advance(0);
        assertEquals(View.GONE, view.binding.progressView.getVisibility());
        assertEquals(View.GONE, view.binding.confirmButton.getVisibility());
        assertEquals(View.VISIBLE, view.binding.downloadHtmlText.getVisibility());
        assertEquals(1, view.binding.adContainer.getChildCount()); // feed ad
    }

    @Test
    public void unavailableCountersResetTheValues() {
        ShadowTrafficStats.setTotalRxBytes(500_000);
        advance(100);
        assertEquals("4.8", view.binding.downloadMeter.getText().toString());
        // TrafficStats reports -1 when a counter is unsupported. The view then empties the
        // download meter and sets the speed text to a single space.
        ShadowTrafficStats.setTotalRxBytes(-1);
        ShadowTrafficStats.setTotalTxBytes(-1);
        advance(100);
        assertEquals("", view.binding.downloadMeter.getText().toString());
        assertEquals(" ", view.binding.speedTextView.getText().toString());
    }

    @Test
    public void pressingAgainStopsTheTester() {
        // This is the second press, since hostTheView made the first. It stops the tester, so
        // later traffic gives no reading and no dialog opens within six seconds.
        view.binding.confirmButton.performClick();
        ShadowTrafficStats.setTotalRxBytes(500_000);
        advance(6000);
        assertEquals("", view.binding.downloadMeter.getText().toString());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
