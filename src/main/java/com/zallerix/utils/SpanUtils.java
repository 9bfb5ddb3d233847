/*
 * Draws text in a given typeface and imitates bold or italic with paint settings when the old
 * typeface had a style that the new one lacks.
 */
package com.zallerix.utils;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class SpanUtils {

    @Retention(RetentionPolicy.SOURCE)
    public @interface Align {
    }

    /**
     * The type Custom typeface span.
     */
    @SuppressLint("ParcelCreator")
    public static class CustomTypefaceSpan extends TypefaceSpan {
        /**
         * Must be set before the span measures or draws, because applyStyle reads its style.
         */
        public Typeface typeface;
        @Override
        public void updateDrawState(TextPaint ds) {
            applyStyle(ds, typeface);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            applyStyle(paint, typeface);
        }

        public final void applyStyle(final Paint paint, final Typeface typeface) {
            Typeface oldTypeface = paint.getTypeface();
            int oldStyle = oldTypeface == null ? 0 : oldTypeface.getStyle();
            // These are the styles of the paint's typeface that the new one lacks: an old bold
            // italic (3) with a new italic (2) gives 3 & ~2 = 1, so bold is faked.
            int fake = oldStyle & ~typeface.getStyle();
            if ((fake & Typeface.BOLD) != 0) {
                paint.setFakeBoldText(true);
            }
            if ((fake & Typeface.ITALIC) != 0) {
                // A negative skew slants the glyphs to the right and stands in for italic.
                paint.setTextSkewX(-0.25f);
            }
            paint.getShader();
            paint.setTypeface(typeface);
        }

        protected CustomTypefaceSpan() {
            super((String) null);
        }
    }
}
