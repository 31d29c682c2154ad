/*
 * In-memory map from story id to StoryDescriptionItem, guarded by locking the map on every read
 * and write.
 */
package features;

import com.minonia.android.features.stories.model.StoryDescriptionItem;

import java.util.HashMap;

public final class StoryDescriptionCache {
    private final HashMap items = new HashMap();

    public final StoryDescriptionItem get(String id) {
        synchronized (this.items) {
            return (StoryDescriptionItem) this.items.get(id);
        }
    }

    /**
     * Null ids are skipped. A repeated id overwrites the earlier item, and a stored null item
     * reads back the same as a missing id.
     */
    public final void put(String id, StoryDescriptionItem item) {
        if (id != null) {
            synchronized (this.items) {
                this.items.put(id, item);
            }
        }
    }
}
