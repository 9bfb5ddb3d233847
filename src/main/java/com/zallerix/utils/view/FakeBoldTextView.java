package com.zallerix.utils.view;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 加粗textview
 * <p>
 * The type Fake bold text view.
 */
public class FakeBoldTextView extends AppCompatTextView {
    /**
     * Instantiates a new Fake bold text view.
     *
     * @param context the context
     */
    public FakeBoldTextView(final Context context) {
        super(context);
        enableFakeBold();
    }

    /**
     * 处理假粗体
     */
    public final void enableFakeBold() {
        TextPaint tp = getPaint();
        tp.setFakeBoldText(true);
    }

    /**
     * Instantiates a new Fake bold text view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public FakeBoldTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        enableFakeBold();
    }

    /**
     * Instantiates a new Fake bold text view.
     *
     * @param context  the context
     * @param attrs    the attrs
     * @param defStyle the def style
     */
    public FakeBoldTextView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        enableFakeBold();
    }
}
