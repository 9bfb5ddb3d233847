/*
 * A LinearLayout that inflates its own layout and shows a text label over a looping ripple
 * animation. The constructor first reads the label text and colour from attributes, then binds the
 * child views and loads the animation by asset name. Playback begins only when playRipple is
 * called.
 */
package com.solberel.base_clean;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvevan.major.base.view.SecurityLottieAnimationView;
import com.starbaba.base_clean.R;

import unnamed.RippleAnimations;

/**
 * 水波纹按钮
 * Button with a looping ripple animation behind a text label. Its text and color come from the
 * rbv_ attributes.
 */
public class RippleButtonView extends LinearLayout {
    public SecurityLottieAnimationView rippleAnimation;
    public TextView buttonText;
    public View rootView;
    public float density;
    public int textColor;
    public String text;

    public RippleButtonView(@NonNull Context context) {
        this(context, null);
    }

    public RippleButtonView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleButtonView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the layout's children to this view and returns this
        // view, so rootView is this.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_ripple_buttom_view, this);
        density = context.getResources().getDisplayMetrics().density;
        // This must come before initViews, which applies text and textColor to the label.
        readAttributes(attrs);
        initViews();
    }

    public TextView getTvBtn(){
        return buttonText;
    }

    public final void initViews() {
        rippleAnimation = rootView.findViewById(R.id.lav_ripple);
        buttonText = rootView.findViewById(R.id.tv_btn);
        // text is null when rbv_text is not set, which leaves the label empty.
        buttonText.setText(text);
        buttonText.setTextColor(textColor);
        RippleAnimations.Loader.load(rippleAnimation, "common_ripple_btn.json");
        // The animation is set to repeat forever from its beginning, but nothing plays until
        // playRipple.
        rippleAnimation.setRepeatCount(ValueAnimator.INFINITE);
        rippleAnimation.setRepeatMode(ValueAnimator.RESTART);
    }

    public void playRipple() {
        rippleAnimation.play();
    }

    public final void readAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RippleButtonView);
        // The colour defaults to white when rbv_text_color is absent, including when attrs is null
        // from the one-argument constructor.
        textColor = a.getColor(R.styleable.RippleButtonView_rbv_text_color, Color.WHITE);
        text = a.getString(R.styleable.RippleButtonView_rbv_text);
        a.recycle();
    }
}
