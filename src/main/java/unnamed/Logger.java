/*
 * Writes debug-level messages to logcat under the tag wifiutils.
 */
package unnamed;

import android.util.Log;

/** Debug log of the WiFi connection steps. */
public final class Logger {
    private static final String TAG = "wifiutils";

    private Logger() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
