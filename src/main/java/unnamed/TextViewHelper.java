/*
 * Both methods skip a null view. Numbers get the default bold typeface, replacing any other, while
 * titles keep their own typeface and only turn on the paint's fake bold.
 */
package unnamed;

import android.graphics.Typeface;
import android.widget.TextView;

/** The text styles of the clean result: bold figures and fake-bold titles. */
public final class TextViewHelper {
    private TextViewHelper() {
    }

    public static void applyNumberStyle(TextView view) {
        if (view != null) {
            view.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    public static void applyTitleStyle(TextView view) {
        if (view != null) {
            view.getPaint().setFakeBoldText(true);
        }
    }
}
