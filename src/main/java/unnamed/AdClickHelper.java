/*
 * Forwards a click to an ad layout by simulating a tap on it.
 */
package unnamed;

import android.view.View;

/** Hands a click on to an ad's layout, which takes the ad's clicks. */
public final class AdClickHelper {
    private AdClickHelper() {
    }

    public static void performAdClick(View adLayout) {
        // A null layout makes the call do nothing.
        if (adLayout != null) {
            adLayout.performClick();
        }
    }
}
