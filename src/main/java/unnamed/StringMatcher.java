/*
 * TextUtils.equals counts two nulls as equal, and a null against any string as unequal.
 */
package unnamed;

import android.text.TextUtils;

/** Null-safe string equality. */
public final class StringMatcher {
    private StringMatcher() {
    }

    public static boolean matches(String expected, String actual) {
        return TextUtils.equals(expected, actual);
    }
}
