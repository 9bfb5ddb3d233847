/*
 * Binds layout_speed_test_init. inflate builds the view tree, optionally adds it to the parent,
 * then stores every child by id in final fields, including the custom MeterView and
 * SpeedProgressView. A field is null when the layout has no view with that id.
 */
package com.xm.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.xm.wifi.R;
import com.xm.wifi.view.MeterView;
import com.xm.wifi.view.SpeedProgressView;

/** View binding of layout/layout_speed_test_init. */
public final class LayoutSpeedTestInitBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final FrameLayout adContainer;
    public final View bottomView;
    public final TextView confirmButton;
    public final MeterView downloadMeter;
    public final TextView downloadHtmlText;
    public final TextView hintView;
    public final TextView notConnectedView;
    public final SpeedProgressView progressView;
    public final MeterView speedMeter;
    public final TextView speedTextView;
    public final MeterView uploadMeter;

    private LayoutSpeedTestInitBinding(LinearLayout root) {
        rootView = root;
        adContainer = root.findViewById(R.id.adContainer);
        bottomView = root.findViewById(R.id.bottomView);
        confirmButton = root.findViewById(R.id.confirmButton);
        downloadMeter = root.findViewById(R.id.downloadMeter);
        downloadHtmlText = root.findViewById(R.id.downloadHtmlText);
        hintView = root.findViewById(R.id.hintView);
        notConnectedView = root.findViewById(R.id.notConnectedView);
        progressView = root.findViewById(R.id.progressView);
        speedMeter = root.findViewById(R.id.speedMeter);
        speedTextView = root.findViewById(R.id.speedTextView);
        uploadMeter = root.findViewById(R.id.uploadMeter);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutSpeedTestInitBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attachToRoot false builds the root's LayoutParams from
        // the parent type but leaves adding it to the caller's choice.
        View root = inflater.inflate(R.layout.layout_speed_test_init, parent, false);
        if (attachToParent) {
            // The parent must be non-null when attachToParent is true, or this call throws;
            // addView then uses the LayoutParams built during inflation.
            parent.addView(root);
        }
        // The cast requires the layout's root to be a LinearLayout.
        return new LayoutSpeedTestInitBinding((LinearLayout) root);
    }
}
