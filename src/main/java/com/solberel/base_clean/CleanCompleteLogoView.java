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
    public Rect thirdStarRect;
    public Rect secondStarRect;
    public Rect firstStarRect;

    public final void setCenteredRect(Rect rect, int size, int centerX, int centerY) {
        if (rect == null) {
            rect = new Rect();
        }
        int half = size / 2;
        int left = centerX - half;
        int top = centerY - half;
        int right = centerX + half;
        int bottom = centerY + half;
        rect.set(left, top, right, bottom);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        if (!ready) {
            return;
        }

        if (firstStarRect != null) {
            canvas.drawBitmap(starBitmap, srcRect, firstStarRect, paint);
        }
        if (secondStarRect != null) {
            canvas.drawBitmap(starBitmap, srcRect, secondStarRect, paint);
        }
        if (thirdStarRect != null) {
            canvas.drawBitmap(starBitmap, srcRect, thirdStarRect, paint);
        }

        // Redraw continuously while the animators update the rects
        invalidate();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (firstStarAnimator != null) {
            firstStarAnimator.cancel();
            firstStarAnimator = null;
        }
        if (secondStarAnimator != null) {
            secondStarAnimator.cancel();
            secondStarAnimator = null;
        }
        if (thirdStarAnimator != null) {
            thirdStarAnimator.cancel();
            thirdStarAnimator = null;
        }
    }

    public ValueAnimator firstStarAnimator;
    public ValueAnimator secondStarAnimator;
    public ValueAnimator thirdStarAnimator;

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

    public int firstStarSize;
    public int secondStarSize;
    public int thirdStarSize;
    public int firstStarX;
    public int firstStarY;
    public int secondStarX;
    public int secondStarY;
    public int thirdStarX;
    public int thirdStarY;

    public final void startAnimators() {
        firstStarAnimator = ValueAnimator.ofFloat(0, 1, 0);
        firstStarAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                int size = (int) (firstStarSize * value);
                if (firstStarRect == null) {
                    firstStarRect = new Rect();
                }
                setCenteredRect(firstStarRect, size, firstStarX, firstStarY);
            }
        });
        firstStarAnimator.setRepeatCount(ValueAnimator.INFINITE);
        firstStarAnimator.setDuration(800);
        firstStarAnimator.start();

        secondStarAnimator = ValueAnimator.ofFloat(0, 1, 0);
        secondStarAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                int size = (int) (secondStarSize * value);
                if (secondStarRect == null) {
                    secondStarRect = new Rect();
                }
                setCenteredRect(secondStarRect, size, secondStarX, secondStarY);
            }
        });
        secondStarAnimator.setRepeatCount(ValueAnimator.INFINITE);
        secondStarAnimator.setDuration(800);
        secondStarAnimator.setStartDelay(300);
        secondStarAnimator.start();

        thirdStarAnimator = ValueAnimator.ofFloat(0, 1, 0);
        thirdStarAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                int size = (int) (thirdStarSize * value);
                if (thirdStarRect == null) {
                    thirdStarRect = new Rect();
                }
                setCenteredRect(thirdStarRect, size, thirdStarX, thirdStarY);
            }
        });
        thirdStarAnimator.setRepeatCount(ValueAnimator.INFINITE);
        thirdStarAnimator.setDuration(800);
        thirdStarAnimator.setStartDelay(600);
        thirdStarAnimator.start();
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
        firstStarSize = (int) (17f * s);
        secondStarSize = (int) (s * 8.76);
        thirdStarSize = secondStarSize;
        firstStarX = (int) (80f * s);
        firstStarY = (int) (72f * s);
        secondStarX = (int) (61f * s);
        secondStarY = (int) (86f * s);
        thirdStarX = (int) (147f * s);
        thirdStarY = (int) (117f * s);
    }
}
