/*
 * Lottie view whose three constructors pass straight to LottieAnimationView, so it can be built in
 * code or inflated from XML with attributes and a default style.
 */
package com.calvevan.major.base.view;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

/** The app's Lottie view: {@link #play()} starts the loaded animation. */
public class SecurityLottieAnimationView extends LottieAnimationView {
    public SecurityLottieAnimationView(Context context) {
        super(context);
    }

    public SecurityLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SecurityLottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void play() {
        playAnimation();
    }
}
