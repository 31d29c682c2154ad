package com.bridato.syncdrive.android.ui.gui.fragments;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.minonia.android.features.localcontent.LocalContentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Separates a selection from the items that exist on this device only, as LocalContentManager
 * tells them apart. Actions that need the cloud copy (share, download, add to album...) run on
 * what filterLocalContent keeps.
 */
public final class LocalContentHelper {

    private final LocalContentManager localContentManager;

    public LocalContentHelper(LocalContentManager localContentManager) {
        this.localContentManager = localContentManager;
    }

    /**
     * Returns a new list with the items that are not local, in their original order. Null
     * entries are kept out as well. A null list gives an empty list.
     */
    public List<DescriptionItem> filterLocalContent(List<DescriptionItem> items) {
        List<DescriptionItem> result = new ArrayList<>();
        if (items == null) {
            return result;
        }
        for (DescriptionItem item : items) {
            if (item != null && !localContentManager.isLocalItem(item)) {
                result.add(item);
            }
        }
        return result;
    }
}
