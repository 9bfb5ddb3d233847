/*
 * A text view whose setNumericalValue sets the given string as its text unchanged, so the caller
 * formats the figure.
 */
package com.xm.wifi.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** Shows one measured figure of the speed test. */
public class MeterView extends AppCompatTextView {
    public MeterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNumericalValue(String value) {
        setText(value);
    }
}
