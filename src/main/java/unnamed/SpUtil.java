/*
 * putBoolean writes only when given a non-null context; otherwise the stored flag keeps its old
 * value. getBoolean gives defValue for a key that was never written.
 */
package unnamed;

import android.content.Context;

/** Flags kept in the app's preferences, through PreferenceUtil. */
public final class SpUtil {
    private SpUtil() {
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return PreferenceUtil.getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        if (context != null) {
            PreferenceUtil.putBoolean(key, value);
        }
    }
}
