/*
 * Stand-in for the ad SDK's DoubleClickView (com.xiang.yun, not served): a plain RelativeLayout,
 * so that views built on it, such as CommonActionBar, inflate and lay out their children.
 */
package com.xiang.yun.component.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class DoubleClickView extends RelativeLayout {
    public DoubleClickView(Context context) {
        super(context);
    }

    public DoubleClickView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DoubleClickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
