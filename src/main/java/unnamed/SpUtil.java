package unnamed;

import android.content.Context;

/** Flags kept in the app's shared preferences. */
public final class SpUtil {
    private static final String FILE = "sp_util";

    private SpUtil() {
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        if (context != null) {
            context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
        }
    }
}
