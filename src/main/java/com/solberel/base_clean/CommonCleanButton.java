/*
 * A frame layout whose title text is set through two setters, one taking a string and one a string
 * resource id. Once inflation finishes, it looks up the child title view and builds a
 * rounded-corner drawable whose radius comes from a dimension resource.
 */
package com.solberel.base_clean;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.starbaba.base_clean.R;

public class CommonCleanButton extends FrameLayout {

    public TextView titleView;

    public GradientDrawable cornerBackground;

    public CommonCleanButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        titleView = findViewById(R.id.common_clean_button_title);
        int cornerRadius = getResources().getDimensionPixelOffset(R.dimen.common_clean_button_corners_radius);
        cornerBackground = new GradientDrawable();
        cornerBackground.setCornerRadius(cornerRadius);
    }

    public void setButtonTitle(String title) {
        // titleView is null until onFinishInflate runs, so a title set before then is dropped
        // instead of throwing.
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setButtonTitle(int titleId) {
        if (titleView != null) {
            titleView.setText(titleId);
        }
    }
}
