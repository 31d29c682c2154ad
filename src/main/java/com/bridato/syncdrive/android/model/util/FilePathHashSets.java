package com.bridato.syncdrive.android.model.util;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;

import java.lang.reflect.Array;
import java.util.HashSet;
import java.util.List;

/**
 * This class is designed to create a collection of hash sets
 * in order to store the hash of the file path and to query by level.
 */
public final class FilePathHashSets {

    /**
     * Generic arrays cannot be created directly, hence the reflective creation. The size 5 must
     * match the "level > 4" bounds below.
     */
    private final HashSet<Integer>[] hashSetsByLevel = (HashSet[]) Array.newInstance(new HashSet<Integer>(0).getClass(),5);

    public FilePathHashSets() {
        for (int i = 0; i < hashSetsByLevel.length; i++) {
            hashSetsByLevel[i] = new HashSet<Integer>();
        }
    }

    /**
     * Clears all levels starting from the defined root level.
     */
    private void clearFromLevel(int level) {
        // Locks are taken in ascending level order, both here and in removeFromLevels. Each lock
        // is held while the deeper levels are processed.
        if (level > 4) {
            return;
        }
        final HashSet<Integer> hashSet = hashSetsByLevel[level];
        synchronized (hashSet) {
            hashSet.clear();
            clearFromLevel(level + 1);
        }
    }

    private boolean removeFromLevels(int path, int level) {
        if (level > 4) {
            return false;
        }
        final HashSet<Integer> hashSet = hashSetsByLevel[level];
        synchronized (hashSet) {
            // The search stops at the first level holding the hash, and removes it from that level
            // only.
            return hashSet.remove(path) || removeFromLevels(path, level + 1);
        }
    }

    /**
     * Adds all items from collection to given level
     * @param paths DescriptionItems list
     * @param level the level
     * @return the number of new path hashes added
     */
    public int addItemsToLevel(List<DescriptionItem> paths, int level) {
        // The level must be 0 to 4, or the array access throws.
        final HashSet<Integer> hashSet = hashSetsByLevel[level];
        synchronized (hashSet) {
            int added = 0;
             for (DescriptionItem path : paths ) {
                if (hashSet.add(path.getLocalFilePath().hashCode())){
                    added++;
                }
             }
            return added;
        }
    }

    /**
     * The level size
     * @param level the level
     * @return level size
     */
    public int sizeAtLevel(int level) {
        final HashSet<Integer> hashSet = hashSetsByLevel[level];
        synchronized (hashSet) {
            return hashSet.size();
        }
    }

    /**
     * Adds path to given level
     * @param path the DescriptionItem
     * @param level the level
     * @return 1 if the path hash was added, -1 if it was already there
     */
    public long addItemToLevel(DescriptionItem path, int level) {
        final HashSet<Integer> hashSet = hashSetsByLevel[level];
        synchronized (hashSet) {
            if (hashSet.add(path.getLocalFilePath().hashCode())){
                return 1;
            }
            return -1;
        }
    }

    /**
     * Removes the given paths from the levels and counts how many of them were stored
     * @param paths DescriptionItems
     * @return the number of contained paths
     */
    public int countContainedItems(List<DescriptionItem> paths) {
        int contained = 0;
        for (DescriptionItem path : paths) {
            if (removeFromLevels(path.getLocalFilePath().hashCode(), 0)) {
                contained++;
            }
         }
        return contained;
    }

    public void clearAll() {
        clearFromLevel(0);
    }

    public boolean containsItem(DescriptionItem item) {
        // A hit also removes the entry, so a second call returns false unless the path is added
        // again. An item without a local path (a cloud item being downloaded) is never pending.
        String path = item.getLocalFilePath();
        return path != null && removeFromLevels(path.hashCode(), 0);
    }
}
