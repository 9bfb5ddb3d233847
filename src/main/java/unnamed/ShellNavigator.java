/*
 * Every entry point ends in navigate, which puts the path into a Bundle under
 * ARouterShellActivity.ROUTE_PATH and starts that activity through ActivityUtils. navigateBack and
 * openWith first write the static sourceTag or title on ARouterShellActivity, so the value is in
 * place before the activity starts, and this class never clears it. open behaves exactly like
 * navigate.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.xm.wifi.activity.ARouterShellActivity;

/** Opens ARouterShellActivity on the fragment that ARouter finds for a path; an empty path opens nothing. */
public final class ShellNavigator {
    private ShellNavigator() {
    }

    public static void navigate(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Bundle extras = new Bundle();
        extras.putString(ARouterShellActivity.ROUTE_PATH, path);
        ActivityUtils.startActivity(extras, ARouterShellActivity.class);
    }

    public static void navigateBack(String sourceTag, String path) {
        ARouterShellActivity.sourceTag = sourceTag;
        navigate(path);
    }

    public static void open(String path) {
        navigate(path);
    }

    public static void openWith(String path, String title) {
        ARouterShellActivity.title = title;
        open(path);
    }
}
