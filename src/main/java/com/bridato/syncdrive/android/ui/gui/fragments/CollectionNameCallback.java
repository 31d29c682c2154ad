/*
 * Receives the outcome of renaming an album for a DataViewFragment and writes the new name back
 * into it. When the fragment is showing the collection itself, the update goes to the fragment's
 * group item and the GridActivity title, and the activity's result is set to 12. Otherwise the
 * renamed item takes the name and replaces its entry in the fragment's adapter, a step that is
 * skipped if no adapter exists yet. A failed rename only clears launchImageEditorFirst.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import app.album.rename.RenameWelbeVik;
import com.bridato.syncdrive.android.model.gui.description.dto.GroupDescriptionItem;
import com.bridato.syncdrive.android.ui.adapters.DescriptionItemAdapter;
import com.bridato.syncdrive.android.ui.gui.activities.GridActivity;

/*package*/ final class CollectionNameCallback
        implements RenameWelbeVik.RenameAlbumListener {

    final DataViewFragment fragment;

    @Override
    public void onRenamed(GroupDescriptionItem renamedItem, String newName) {
        if (fragment.isShowingCollection()) {
            fragment.groupDescriptionItem.setCollectionName(newName);
            GridActivity ga = (GridActivity) fragment.getActivity();
            ga.setActionBarTitle(newName);
            ga.setResult(12);
        } else {
            DescriptionItemAdapter descriptionItemAdapter = (DescriptionItemAdapter) fragment.descriptionItemAdapter;
            if (descriptionItemAdapter != null) {
                renamedItem.setCollectionName(newName);
                descriptionItemAdapter.replaceItem(renamedItem);
            }
        }
    }

    CollectionNameCallback(DataViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRenameFailed() {
        fragment.launchImageEditorFirst = false;
    }
}
