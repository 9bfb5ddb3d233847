package com.solberel.base_clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.calvevan.major.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CleanWidgetsTest {

    @Test
    public void widgetsInflateDrawAndTheResultCloseFinishesItsActivity() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setContentView(R.layout.test_clean_widgets);
        View root = activity.findViewById(android.R.id.content);
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);

        RippleButtonView button = activity.findViewById(R.id.test_ripple_button);
        assertEquals("Clean now", button.getTvBtn().getText().toString());

        button.playRipple();
        ((WaveFlowView) activity.findViewById(R.id.test_wave)).start();
        CleanCompleteLogoView logo = activity.findViewById(R.id.test_logo);
        logo.startIfReady();
        assertTrue(logo.starAnimator.isStarted());
        root.draw(new Canvas(Bitmap.createBitmap(480, 1600, Bitmap.Config.ARGB_8888)));

        ShortCleanResultView result = activity.findViewById(R.id.test_result);
        result.findViewById(R.id.btn_close).performClick();
        assertFalse(activity.isFinishing());
        result.setActivity(activity);
        ShadowSystemClock.advanceBy(1, TimeUnit.SECONDS);
        result.findViewById(R.id.btn_close).performClick();
        assertTrue(activity.isFinishing());
    }
}
