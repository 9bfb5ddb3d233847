/*
 * Checks the running API level against Android 10.
 */
package unnamed;

import android.os.Build;

/** Tells whether the platform is Android 10 (Q) or later, where apps no longer enable and reconnect networks themselves. */
public final class ApiLevelChecker {
    private ApiLevelChecker() {
    }

    public static boolean isSupported() {
        // True at API 29 and above.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
