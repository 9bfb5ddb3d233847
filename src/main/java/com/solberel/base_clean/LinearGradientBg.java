/*
 * Fills the whole view with a three-colour linear gradient that runs diagonally from the top-left
 * to the bottom-right corner. Every constructor sets up the paint and colours. onSizeChanged
 * builds the shader for the new size, and onDraw paints a rectangle of that size.
 */
package com.solberel.base_clean;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Description : 线性渐变
 **/

public class LinearGradientBg extends View {


    public Paint paint;
    public int startColor, middleColor, endColor;
    public int width,height;

    public LinearGradientBg(Context context) {
        super(context);
        initDefaults();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(paint==null){
            return;
        }
        canvas.drawRect(0,0,width,height,paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // With null positions, the three colours are spaced evenly at 0, 0.5 and 1 along the
        // diagonal; in a 200 by 100 view, the middle colour falls at (100, 50).
        LinearGradient gradient = new LinearGradient(0,0,w,h,
                new int[]{startColor,middleColor,endColor},null, Shader.TileMode.CLAMP);
        paint.setShader(gradient);
    }

    /**
     * Final, so a subclass cannot override the method the constructors call.
     */
    public final void initDefaults() {
        paint = new Paint();
        startColor = 0xFF1B7FFF;
        middleColor = 0xFF1C7EFF;
        endColor = 0xFF394CFF;
    }

    public LinearGradientBg(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initDefaults();
    }

    public LinearGradientBg(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefaults();
    }
}
