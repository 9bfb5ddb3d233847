/*
 * Adds an empty initViews hook to the platform Dialog for subclasses to override.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

/** The app's plain dialog: subclasses set their views up in {@link #initViews()}. */
public class BaseDialog extends Dialog {
    public BaseDialog(Context context) {
        super(context);
    }

    public void initViews() {
    }
}
