/*
 * Clips its children to a rounded rectangle with per-corner radii, and can paint a fading
 * translucent white circle over them inside that shape. dispatchDraw draws the rounded path into
 * one offscreen layer. It then draws the children into a second layer whose SRC_IN paint keeps
 * only the pixels inside the path when merged back. onSizeChanged rebuilds the path for the new
 * size. Window focus and detachment start, pause or cancel rippleAnimator when it is set.
 */
package com.solberel.base_clean;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.starbaba.base_clean.R;

/**
 * Description : 水波纹效果
 */

public class RippleFrameLayout extends FrameLayout {

    /**
     * This SRC_IN paint is for the children's layer and keeps only the pixels where the rounded
     * shape below is opaque.
     */
    public final Paint xferPaint;
    public final Paint pathPaint;
    public Paint ripplePaint;
    public Path clipPath;
    public RectF bounds;
    public float radius;
    public float topLeftRadius;
    public float topRightRadius;
    public float bottomLeftRadius;
    public float bottomRightRadius;
    public float[] cornerRadii;
    //动画
    public ValueAnimator rippleAnimator;
    /**
     * -1 means no ripple; dispatchDraw draws the circle only while this value is above 0 and below
     * the measured width.
     */
    public float rippleRadius = -1;
    public int centerX, centerY;
    public RadialGradient rippleGradient;

    public RippleFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public RippleFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ripplePaint = new Paint();
        ripplePaint.setAntiAlias(true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RippleFrameLayout);
        // Each corner falls back to the shared radius, which itself defaults to 0, so an unset
        // corner with a radius of 8dp gets 8dp in pixels.
        radius = typedArray.getDimension(R.styleable.RippleFrameLayout_RippleFrameLayout_radius, 0f);
        topLeftRadius = typedArray.getDimension(R.styleable.RippleFrameLayout_RippleFrameLayout_topLeftRadius, radius);
        topRightRadius = typedArray.getDimension(R.styleable.RippleFrameLayout_RippleFrameLayout_topRightRadius, radius);
        bottomLeftRadius = typedArray.getDimension(R.styleable.RippleFrameLayout_RippleFrameLayout_bottomLeftRadius, radius);
        bottomRightRadius = typedArray.getDimension(R.styleable.RippleFrameLayout_RippleFrameLayout_bottomRightRadius, radius);
        typedArray.recycle();

        clipPath = new Path();
        bounds = new RectF();
        // The array is built once here, so changing the corner fields later has no effect on the
        // path unless it is rebuilt.
        cornerRadii = new float[]{
                topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomLeftRadius, bottomLeftRadius,
                bottomRightRadius, bottomRightRadius
        };

        //透明色柔和
        xferPaint = new Paint();
        xferPaint.setAntiAlias(true);
        xferPaint.setDither(true);
        xferPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        pathPaint = new Paint();
        pathPaint.setAntiAlias(true);
        pathPaint.setDither(true);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The outer layer holds the opaque rounded shape that the inner layer is masked against.
        canvas.saveLayer(bounds, pathPaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawPath(clipPath, pathPaint);

        canvas.saveLayer(bounds, xferPaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawColor(0x00000000);

        super.dispatchDraw(canvas);

        if (rippleAnimator != null && rippleRadius > 0 && rippleRadius < getMeasuredWidth()) {

            rippleGradient = new RadialGradient(centerX, centerY,
                    rippleRadius, 0x80ffffff,
                    0x80ffffff,
                    Shader.TileMode.CLAMP);
            ripplePaint.setShader(rippleGradient);
            // Alpha fades linearly as the circle grows: a radius of half the measured width gives
            // (1 - 0.5) * 255 = 127.
            ripplePaint.setAlpha((int) ((1 - rippleRadius / getMeasuredWidth()) * 255));
            canvas.drawCircle(centerX, centerY, rippleRadius, ripplePaint);
        }
        // Restoring composites the inner layer onto the shape using SRC_IN, then the outer layer
        // onto the parent's canvas.
        canvas.restore();
        canvas.restore();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (rippleAnimator != null) {
            // Cancelling on detach stops the animator from running after the view leaves the
            // window.
            rippleAnimator.cancel();
        }
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds.set(0, 0, w, h);
        clipPath.reset();
        // The clip path tracks the view size, so it is rebuilt from the current bounds on every
        // size change.
        clipPath.addRoundRect(bounds, cornerRadii, Path.Direction.CW);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (rippleAnimator != null) {
            if (hasWindowFocus) {
                // start() runs the animator from its beginning, so a ripple paused on focus loss
                // restarts rather than resumes.
                rippleAnimator.start();
            } else {
                rippleAnimator.pause();
            }
        }
    }
}
