/*
 * Share action for the image shown in the gallery. It has the same permissions-pending gate as the
 * movie listener but no config check, so any non-null item is shared whenever actions are enabled.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import com.bridato.syncdrive.android.model.gui.description.dto.MediaDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.ui.util.ActionCallback;

import java.util.ArrayList;

public final class GalleryPictureListener implements ActionCallback {
    public final GalleryViewActivity activity;

    public GalleryPictureListener(GalleryViewActivity activity) {
        this.activity = activity;
    }

    @Override // com.bridato.syncdrive.android.ui.util.ActionCallback
    public final void onAction() {
        MediaDescriptionItem clickedImage = this.activity.getMediaDetails();
        if (clickedImage != null) {
            boolean processed;
            if (this.activity.actionsDisabled) {
                this.activity.mBaseActivityUtils.showPermissionsPending(this.activity);
                processed = true;
            } else {
                processed = false;
            }
            if (!processed) {
                ArrayList items = new ArrayList<>();
                items.add(clickedImage);
                // Builds a one-item list with a fixed "PICTURE" query. It passes no analytics
                // source name and sets the flags the opposite way round from the movie listener.
                this.activity.mediaOpenHelper.launchShare(this.activity, items, new ListQueryDto("PICTURE"), true, false, null);
            }
        }
    }
}
