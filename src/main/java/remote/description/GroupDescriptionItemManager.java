package remote.description;

import android.text.TextUtils;

import com.bridato.syncdrive.android.model.gui.description.dto.GroupDescriptionItem;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the group items (albums, playlists, collections) that a screen hands to the next one. The
 * caller stores a group under its key and passes the key in the intent extra
 * "group_description_item_key"; the opened screen looks the group up by that key. The key is the
 * group UID, or the group type with the collection name when the group has no UID yet.
 * One instance serves the whole application; it is emptied when the application exits.
 */
public class GroupDescriptionItemManager {

    private final Map<String, GroupDescriptionItem> groups = new HashMap<>();

    public GroupDescriptionItemManager() {
    }

    /**
     * The key of a group: its UID when it has one, otherwise its type key and collection name.
     * Null when neither can be made (no item, or no UID and no name).
     */
    public String getGroupKey(final GroupDescriptionItem item) {
        if (item == null) {
            return null;
        }
        final String uid = item.getGroupUID();
        if (!TextUtils.isEmpty(uid)) {
            return uid;
        }
        final String name = item.getCollectionName();
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        return item.getKeyOfGroupDescriptionItemType() + ":" + name;
    }

    public String getKey(final GroupDescriptionItem item) {
        return getGroupKey(item);
    }

    public String keyFor(final GroupDescriptionItem item) {
        return getGroupKey(item);
    }

    /**
     * Stores the group under the key; a null key or item stores nothing.
     */
    public void put(final String key, final GroupDescriptionItem item) {
        if (key == null || item == null) {
            return;
        }
        synchronized (groups) {
            groups.put(key, item);
        }
    }

    public void store(final String key, final GroupDescriptionItem item) {
        put(key, item);
    }

    /**
     * The group stored under the key, or null.
     */
    public GroupDescriptionItem getGroupDescriptionItem(final String key) {
        if (key == null) {
            return null;
        }
        synchronized (groups) {
            return groups.get(key);
        }
    }

    public GroupDescriptionItem getGroupItem(final String key) {
        return getGroupDescriptionItem(key);
    }

    public GroupDescriptionItem getAlbum(final String key) {
        return getGroupDescriptionItem(key);
    }

    public boolean containsGroup(final String key) {
        if (key == null) {
            return false;
        }
        synchronized (groups) {
            return groups.containsKey(key);
        }
    }

    /**
     * A newer copy of a known group (for example, freshly read from the server) replaces the
     * stored one, so that screens holding the key see the current contents. Unknown keys are
     * left alone.
     */
    public void applyGroup(final String key, final GroupDescriptionItem item) {
        if (key == null || item == null) {
            return;
        }
        synchronized (groups) {
            if (groups.containsKey(key)) {
                groups.put(key, item);
            }
        }
    }

    /**
     * The stored group with the same key as the given one; the given one itself when it is not stored (a new group).
     */
    public GroupDescriptionItem resolveGroupItem(final GroupDescriptionItem item) {
        final GroupDescriptionItem stored = getGroupDescriptionItem(getGroupKey(item));
        return stored != null ? stored : item;
    }

    /**
     * The stored group with the same key, which carries the paths, type, name, UID and category
     * known for it; the given item itself when none is stored.
     */
    public GroupDescriptionItem loadGroupDetails(final GroupDescriptionItem item) {
        final GroupDescriptionItem stored = resolveGroupItem(item);
        return stored != null ? stored : item;
    }

    public void clear() {
        synchronized (groups) {
            groups.clear();
        }
    }
}
