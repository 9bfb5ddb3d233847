package com.solberel.base_clean;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.starbaba.base_clean.R;

public class CleanCompleteLogoView extends View {

    public Bitmap starBitmap;
    public Rect srcRect;
    public Paint paint;

    public CleanCompleteLogoView(Context context) {
        super(context);
        init();
    }

    public CleanCompleteLogoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CleanCompleteLogoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    // Destination rects of the three pulsing stars
    public Rect rectC;
    public Rect rectB;
    public Rect outerRect;

    public final void setCenteredRect(Rect rect, int size, int offsetX, int offsetY) {
        if (rect == null) {
            rect = new Rect();
        }
        int half = size / 2;
        int left = offsetX - half;
        int top = offsetY - half;
        int right = offsetX + half;
        int bottom = offsetY + half;
        rect.set(left, top, right, bottom);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        if (!ready) {
            return;
        }

        if (outerRect != null) {
            canvas.drawBitmap(starBitmap, srcRect, outerRect, paint);
        }
        if (rectB != null) {
            canvas.drawBitmap(starBitmap, srcRect, rectB, paint);
        }
        if (rectC != null) {
            canvas.drawBitmap(starBitmap, srcRect, rectC, paint);
        }

        // Redraw continuously while the animators update the rects
        invalidate();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (starAnimator != null) {
            starAnimator.cancel();
            starAnimator = null;
        }
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
            pulseAnimator = null;
        }
        if (glowAnimator != null) {
            glowAnimator.cancel();
            glowAnimator = null;
        }
    }

    public ValueAnimator starAnimator;
    public ValueAnimator pulseAnimator;
    public ValueAnimator glowAnimator;

    public boolean ready = false;
    public boolean startPending = false;

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (ready) return;
        if (w <= 0 || h <= 0) return;
        computeSizes(w);
        ready = true;
        if (startPending) {
            startPending = false;
            startAnimators();
        }
    }

    public void startIfReady() {
        if (ready) {
            startAnimators();
        } else {
            startPending = true;
        }
    }

    public int starSize;
    public int ringWidth;
    public int ringSpacing;
    public int outerSize;
    public int pulseSize;
    public int innerSize;
    public int glowSize;
    public int cycleLength;
    public int cycleOffset;

    public final void startAnimators() {
        starAnimator = ValueAnimator.ofFloat(0, 1, 0);
        starAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                int size = (int) (starSize * value);
                if (outerRect == null) {
                    outerRect = new Rect();
                }
                setCenteredRect(outerRect, size, outerSize, pulseSize);
            }
        });
        starAnimator.setRepeatCount(-1);
        starAnimator.setDuration(800);
        starAnimator.start();

        pulseAnimator = ValueAnimator.ofFloat(0, 1, 0);
        pulseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                int size = (int) (ringWidth * value);
                if (rectB == null) {
                    rectB = new Rect();
                }
                setCenteredRect(rectB, size, innerSize, glowSize);
            }
        });
        pulseAnimator.setRepeatCount(-1);
        pulseAnimator.setDuration(800);
        pulseAnimator.setStartDelay(300);
        pulseAnimator.start();

        glowAnimator = ValueAnimator.ofFloat(0, 1, 0);
        glowAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                int size = (int) (ringSpacing * value);
                if (rectC == null) {
                    rectC = new Rect();
                }
                setCenteredRect(rectC, size, cycleLength, cycleOffset);
            }
        });
        glowAnimator.setRepeatCount(-1);
        glowAnimator.setDuration(800);
        glowAnimator.setStartDelay(600);
        glowAnimator.start();
    }

    public final void init() {
        starBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.common_cleam_complete_star);
        srcRect = new Rect(0, 0, starBitmap.getWidth(), starBitmap.getHeight());
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(false);
    }

    // Scales the layout values from a 202-unit design width
    public final void computeSizes(int w) {
        float s = w * 1f / 202f;
        starSize = (int) (17f * s);
        ringWidth = (int) (s * 8.76);
        ringSpacing = ringWidth;
        outerSize = (int) (80f * s);
        pulseSize = (int) (72f * s);
        innerSize = (int) (61f * s);
        glowSize = (int) (86f * s);
        cycleLength = (int) (147f * s);
        cycleOffset = (int) (117f * s);
    }
}
