/*
 * Inflates the safe detect layout with no parent and looks up each child view by id once, so
 * callers reach the views as fields. A field is null when the layout has no view with that id.
 */
package com.xm.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.xm.wifi.R;

/** View binding of layout/fragment_safe_detect. */
public final class FragmentSafeDetectBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout adContainer;
    public final TextView hintView;
    public final TextView networkView;
    public final View overlayView;
    public final RecyclerView recyclerView;
    public final View resultLayout;
    public final ImageView ringView;
    public final View scanLayout;
    public final ImageView scanView;
    public final View slideView;
    public final TextView statusText;

    /**
     * Private, so instances come only from inflate with the matching layout.
     */
    private FragmentSafeDetectBinding(FrameLayout root) {
        rootView = root;
        adContainer = root.findViewById(R.id.adContainer);
        hintView = root.findViewById(R.id.hintView);
        networkView = root.findViewById(R.id.networkView);
        overlayView = root.findViewById(R.id.overlayView);
        recyclerView = root.findViewById(R.id.recyclerView);
        resultLayout = root.findViewById(R.id.resultLayout);
        ringView = root.findViewById(R.id.ringView);
        scanLayout = root.findViewById(R.id.scanLayout);
        scanView = root.findViewById(R.id.scanView);
        slideView = root.findViewById(R.id.slideView);
        statusText = root.findViewById(R.id.statusText);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentSafeDetectBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not turned into LayoutParams here.
        // The cast throws if the layout's root is not a FrameLayout.
        return new FragmentSafeDetectBinding((FrameLayout) inflater.inflate(R.layout.fragment_safe_detect, null, false));
    }
}
