/*
 * Callback interface for a data view that reports an item selection, a change in loading state and
 * a new current path.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.minonia.mobilecomponents.android.ixvavio.repo.Path;

public interface DataViewListener {
    void onDescriptionSelected(DescriptionItem item);
    void onLoadingChanged(boolean loading);
    void onPathUpdated(Path path);
}
