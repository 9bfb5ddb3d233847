/*
 * Keeps one shared last-visible position that show compares a new item against.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** Scrolls a list to an item that has just been revealed below its last fully visible one. */
public final class ItemRevealHelper {
    private static final ItemRevealHelper INSTANCE = new ItemRevealHelper();
    private int lastVisible;

    public static ItemRevealHelper instance() {
        return INSTANCE;
    }

    /**
     * Must be called before show; the position is shared by every list that uses the singleton.
     */
    public ItemRevealHelper setPosition(int lastVisible) {
        this.lastVisible = lastVisible;
        return this;
    }

    public void show(int position, RecyclerView recyclerView, int itemCount) {
        // With lastVisible at 4 and 10 items, position 6 scrolls, position 3 is already visible,
        // and position 10 is out of range.
        if (position > lastVisible && position < itemCount) {
            recyclerView.smoothScrollToPosition(position);
        }
    }
}
