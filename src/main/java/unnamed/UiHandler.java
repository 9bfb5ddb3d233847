/*
 * One Handler on the main Looper serves every caller, so a post from any thread runs on the main
 * thread, and removeCallbacks drops every pending post of that same Runnable.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Runs code on the main thread. */
public class UiHandler {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void postDelayed(Runnable runnable, long delayMillis) {
        HANDLER.postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        HANDLER.removeCallbacks(runnable);
    }
}
