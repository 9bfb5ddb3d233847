/*
 * Inflates the test_clean_widgets layout into an AppCompatActivity and exercises the clean
 * widgets. It checks the ripple button's text and animation, the wave and logo animations, a full
 * draw of the laid-out tree, and the result view's close button. A second test covers
 * CommonActionBar's text colour and a WaveFlowView built in code. The second test reads that
 * view's private animator by reflection to see how repeated starts and detaching stop it.
 */
package com.solberel.base_clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.calvevan.major.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CleanWidgetsTest {

    @Test
    public void widgetsInflateDrawAndTheResultCloseFinishesItsActivity() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setContentView(R.layout.test_clean_widgets);
        View root = activity.findViewById(android.R.id.content);
        // Measures the content exactly at 480 by 1600 and lays it out, so the widgets have real
        // sizes when they animate and draw.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);

        RippleButtonView button = activity.findViewById(R.id.test_ripple_button);
        assertEquals("Clean now", button.getTvBtn().getText().toString());

        button.playRipple();
        ((WaveFlowView) activity.findViewById(R.id.test_wave)).start();
        CleanCompleteLogoView logo = activity.findViewById(R.id.test_logo);
        // The logo starts only when ready. Its first star animator has started afterwards, so the
        // laid-out view counts as ready.
        logo.startIfReady();
        assertTrue(logo.firstStarAnimator.isStarted());
        root.draw(new Canvas(Bitmap.createBitmap(480, 1600, Bitmap.Config.ARGB_8888)));

        ShortCleanResultView result = activity.findViewById(R.id.test_result);
        // Before setActivity the result view has no activity, so close finishes nothing.
        result.findViewById(R.id.btn_close).performClick();
        assertFalse(activity.isFinishing());
        result.setActivity(activity);
        // Between the two taps the clock moves a second forward, so the two clicks are not at the
        // same instant.
        ShadowSystemClock.advanceBy(1, TimeUnit.SECONDS);
        result.findViewById(R.id.btn_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void actionBarTakesAColourResourceAndAWaveBuiltInCodeDrawsAndStops() throws Exception {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setContentView(R.layout.test_clean_widgets);
        CommonActionBar bar = activity.findViewById(R.id.test_action_bar);
        // Passes a colour resource id, not a colour value. The title's colour must equal the
        // colour that the id resolves to.
        bar.setTextColor(android.R.color.holo_red_dark);
        assertEquals(activity.getColor(android.R.color.holo_red_dark), bar.getTitle().getCurrentTextColor());

        WaveFlowView wave = new WaveFlowView(activity);
        ViewGroup root = activity.findViewById(android.R.id.content);
        // Attaching the wave to the window and laying it out at 480 by 40 lets it draw before any
        // start.
        root.addView(wave, 480, 40);
        wave.layout(0, 0, 480, 40);
        wave.draw(new Canvas(Bitmap.createBitmap(480, 40, Bitmap.Config.ARGB_8888)));
        // mValueAnimator is private, so reflection is the only way to see which animator the wave
        // is running.
        Field animator = WaveFlowView.class.getDeclaredField("mValueAnimator");
        animator.setAccessible(true);
        wave.start();
        ValueAnimator first = (ValueAnimator) animator.get(wave);
        wave.start();
        // A second start replaces the animator, and the first one is no longer running.
        assertFalse(first.isStarted());
        root.removeView(wave);
        // Detaching the view from its parent stops the animator that is current.
        assertFalse(((ValueAnimator) animator.get(wave)).isStarted());
    }
}
