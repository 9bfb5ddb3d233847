/*
 * Provides a base dialog that fills the window, treats taps on the empty space around its content
 * as outside touches, and plays optional enter and exit animations on the content container.
 * Subclasses supply the layout id and initView. onCreate sets the content, configures the window,
 * wires the cancel path, then calls initView. Every dismiss goes through dismissWithAnimation:
 * when an exit animation is set, it only starts that animation and does not close the window
 * itself; dismissImmediately is the call that closes it. The cancelable and canceledOnTouchOutside
 * fields mirror the platform flags so the content click listener can apply them.
 */
package com.zallerix.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationSet;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class AnimationDialog extends AppCompatDialog {
    @Nullable
    public AnimationSet enterAnimation;
    @Nullable
    public AnimationSet exitAnimation;

    public ViewGroup contentGroup;

    public boolean cancelable;
    public boolean canceledOnTouchOutside;

    @Override
    public void dismiss() {
        dismissWithAnimation();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    @Override
    public void onCreate(Bundle saveInstanceState) {
        setContentView(getLayoutId());

        if (getWindow() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }

            // A full-screen window means taps that would fall outside a smaller dialog land on
            // contentGroup, which is why the listener below handles outside taps.
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            // contentGroup is set only when a window exists; without it, both animations are
            // skipped and dismiss closes at once.
            this.contentGroup = getWindow().getDecorView().findViewById(android.R.id.content);
            contentGroup.setPadding(0, 0, 0, 0);
            // Children swallow clicks so only taps on the empty area reach the content listener
            for (int i = 0; i < contentGroup.getChildCount(); i++) {
                contentGroup.getChildAt(i).setClickable(true);
            }

            contentGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // A tap counts as outside only when both flags are true. Because
                    // setCancelable(false) clears canceledOnTouchOutside, a non-cancelable dialog
                    // never closes here.
                    if (cancelable && canceledOnTouchOutside) {
                        if (isShowing()) {
                            cancel();
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        super.onCreate(saveInstanceState);
        // Re-applies the stored flag to the platform dialog; since this method is overridden, the
        // field stays in step too.
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        // Cancelling ends in the overridden dismiss, so back presses and outside taps also go
        // through the exit animation path.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dismiss();
            }
        });

        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the enter animation plays each time the dialog is shown.
        startEnterAnimation();
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        this.cancelable = flag;

        // Turning cancelable off also turns off the outside-tap flag, but turning it back on does
        // not restore that flag.
        if (!flag) {
            this.canceledOnTouchOutside = false;
        }
    }

    @Override
    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        super.setCanceledOnTouchOutside(canceledOnTouchOutside);
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public final void dismissWithAnimation() {
        if (contentGroup != null && exitAnimation != null) {
            contentGroup.startAnimation(exitAnimation);
        } else {
            dismissImmediately();
        }
    }

    public void dismissImmediately() {
        // Calls the platform dismiss directly, bypassing the overridden dismiss and its exit
        // animation.
        super.dismiss();
    }


    public final void startEnterAnimation() {
        if (contentGroup != null && enterAnimation != null) {
            contentGroup.startAnimation(enterAnimation);
        }
    }

    protected AnimationDialog(Context context) {
        super(context);
    }
}
