// Stand-in for the billing SDK's VIP purchase dialog, which can't be had: a plain dialog over the
// top activity that sells nothing, so the user stays unpaid.
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ActivityUtils;

public final class VipDialogHelper {
    private VipDialogHelper() {
    }

    public static void show(String page, String source, boolean a, boolean b, boolean c, boolean d) {
        open(ActivityUtils.getTopActivity(), source);
    }

    public static void open(Context context, String source) {
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            new AlertDialog.Builder(context)
                    .setTitle("VIP")
                    .setMessage("VIP membership can't be bought in this build.")
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
    }
}
