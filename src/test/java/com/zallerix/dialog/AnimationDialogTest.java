/*
 * Checks that an anonymous AnimationDialog subclass, which gives only the platform layout
 * simple_list_item_1 and an empty initView, shows over a Robolectric-built AppCompatActivity with
 * content in contentGroup and stops showing once dismissed. Using a platform layout keeps the test
 * free of the app's own resources.
 */
package com.zallerix.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnimationDialogTest {

    @Test
    public void aSubclassShowsItsLayoutAndDismisses() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AnimationDialog dialog = new AnimationDialog(activity) {
            @Override
            public int getLayoutId() {
                return android.R.layout.simple_list_item_1;
            }

            @Override
            public void initView() {
            }
        };

        dialog.show();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.contentGroup.getChildCount() > 0);
        dialog.dismiss();
        assertFalse(dialog.isShowing());
    }
}
