/*
 * Backs the fragment_home properties with one lookup that tolerates a missing view and casts to
 * whatever view type the caller expects.
 */
package kotlinx.android.synthetic.main.fragment_home;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Finds a view of the fragment's layout, or null when the fragment has no view, as the retired
 * Kotlin Android Extensions did. Declared in Java so the properties keep a platform type.
 */
final class ViewFinder {
    private ViewFinder() {
    }

    static <T extends View> T find(Fragment fragment, int id) {
        View view = fragment.getView();
        // The cast to T is unchecked here and takes place where the caller uses the result.
        return view == null ? null : view.<T>findViewById(id);
    }
}
