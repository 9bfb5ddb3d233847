/*
 * Draws a looping loading animation: a planet centred in the view, a rocket circling it, and a
 * flame behind the rocket that shrinks and snaps back. The orbit angle and the flame scale both
 * come from wall-clock time since the first frame. Each onDraw ends by invalidating, so frames are
 * drawn continuously. onDraw needs the three drawables that onFinishInflate loads.
 */
package com.solberel.base_clean;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.starbaba.base_clean.R;

/**
 * Description : 绘制加载动画
 */

public class LoadingView extends AppCompatImageView {

    public Drawable planetDrawable;//行星
    public Drawable rocketDrawable;//火箭
    public Drawable fireDrawable;//火箭喷射火焰

    /**
     * -1 means no frame has been drawn yet; the first onDraw stores the current time as the
     * animation origin.
     */
    public long startTime = -1;

    /**
     * 动画周期
     */
    public final float cyclePeriod = 5000;
    /**
     * 尾焰缩放周期
     */
    public final float flickerPeriod = 200;
    public final int fullCircle = 360;
    /**
     * 尾焰缩放最大比率
     */
    public final float flickerScaleRange = 0.4f;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (startTime == -1) {
            startTime = System.currentTimeMillis();
        }
        //根据时间计算旋转角度 -> 圆心旋转角度
        float revolveFraction = (System.currentTimeMillis() - startTime) % cyclePeriod
                / cyclePeriod;
        // 绘制行星  (居中)
        Rect planetBound = planetDrawable.getBounds();
        // These offsets centre the planet image; a 300 px wide view with a 100 px planet gives
        // planetDx = 100 and planetCenterX = 50 + 100 = 150.
        float planetDx = (getWidth() - planetBound.width()) * 0.5f;
        float planetDy = (getHeight() - planetBound.height()) * 0.5f;
        float planetCenterX = planetBound.centerX() + planetDx;
        float planetCenterY = planetBound.centerY() + planetDy;
        canvas.translate(planetDx, planetDy);
        planetDrawable.draw(canvas);

        // The offset is undone directly because no save was taken, so the rocket and flame blocks
        // start from the original origin.
        canvas.translate(-planetDx, -planetDy);

        //绘制火箭
        canvas.save();
        canvas.translate(planetCenterX, planetCenterY);
        // revolveFraction is the elapsed fraction of the 5000 ms cycle, in [0, 1). For example, 1250
        // ms gives 0.25, so the angle is 270. The angle falls from 360 toward 0.
        float rotateAngle = fullCircle - revolveFraction * fullCircle;
        canvas.rotate(rotateAngle);

        // After centring the rocket on the rotated origin, the second shift puts its centre half
        // the planet width plus one rocket width out; a 100 px planet and a 40 px rocket give an
        // orbit radius of 90 px.
        Rect rocketBound = rocketDrawable.getBounds();
        // 使用负数，图像随着canvas的旋转而旋转.
        canvas.translate(-rocketBound.width() * 0.5f, -rocketBound.height() * 0.5f);
        // 使用正数，火箭随着canvas旋转沿着圆周运动
        canvas.translate(planetBound.width() * 0.5f + rocketBound.width(), 0f);
        rocketDrawable.draw(canvas);
        canvas.restore();

        // 绘制火箭尾焰
        canvas.save();
        canvas.translate(planetCenterX, planetCenterY);
        canvas.rotate(rotateAngle);

        Rect fireBound = fireDrawable.getBounds();
        // 使用负数，图像随着canvas的旋转而旋转
        canvas.translate(-fireBound.width() * 0.5f, -fireBound.height() * 0.5f);
        // 使用正数，尾焰随着canvas旋转沿着圆周运动
        canvas.translate(0f, rocketBound.height() - fireBound.height() * 1.4f);
        // The same radial shift and angle as the rocket keep the flame with it; the shift before
        // this one moves it by the rocket height minus 1.4 flame heights.
        canvas.translate(planetBound.width() * 0.5f + rocketBound.width(), 0f);
        // 缩放尾焰
        float scaleY = 1 - (((System.currentTimeMillis() - startTime) % flickerPeriod)
                / flickerPeriod) * flickerScaleRange;
        // scaleY falls from 1 toward 0.6 over each 200 ms and then jumps back; 100 ms into a
        // period gives 1 - 0.5 * 0.4 = 0.8. Scaling is about the flame's top-left corner, which is
        // the current origin.
        canvas.scale(1, scaleY);
        fireDrawable.draw(canvas);
        // Calling invalidate() after restoring schedules the next onDraw, which is what keeps the
        // animation moving.
        canvas.restore();
        //必须调用
        invalidate();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        Resources resources = getResources();

        //绘制行星
        planetDrawable = resources.getDrawable(R.mipmap.common_loading_planet);
        // Each bound is set to the bitmap's pixel size, which onDraw uses for centring and orbit
        // offsets; the casts require each mipmap to be a BitmapDrawable.
        Bitmap planetBitmap = ((BitmapDrawable) planetDrawable).getBitmap();
        planetDrawable.setBounds(0, 0, planetBitmap.getWidth(), planetBitmap.getHeight());
        //绘制火箭
        rocketDrawable = resources.getDrawable(R.mipmap.common_loading_rocket);
        Bitmap rocketBitmap = ((BitmapDrawable) rocketDrawable).getBitmap();
        rocketDrawable.setBounds(0, 0, rocketBitmap.getWidth(), rocketBitmap.getHeight());
        //绘制火箭喷射火焰
        fireDrawable = resources.getDrawable(R.mipmap.common_loading_fire);
        Bitmap fireBitmap = ((BitmapDrawable) fireDrawable).getBitmap();
        fireDrawable.setBounds(0, 0, fireBitmap.getWidth(), fireBitmap.getHeight());
    }
}
