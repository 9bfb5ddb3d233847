/*
 * Sets the activity's theme from the package manager's record of its manifest entry; when that
 * lookup fails, it logs and keeps the current theme.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

/** Readies an activity before it builds its window: it takes the theme of its manifest entry (the application's when it has none). */
public final class ActivityInitializer {
    private ActivityInitializer() {
    }

    public static void init(Activity activity) {
        try {
            int theme = activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).getThemeResource();
            // getThemeResource already falls back to the application theme, so zero means neither
            // sets one and the current theme is kept.
            if (theme != 0) {
                activity.setTheme(theme);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("ActivityInitializer", e);
        }
    }
}
