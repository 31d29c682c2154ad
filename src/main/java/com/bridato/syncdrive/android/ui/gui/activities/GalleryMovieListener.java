/*
 * Share action for the video shown in the gallery. It reads the current media item and does
 * nothing if there is none. If actions are disabled, it shows the permissions-pending notice
 * instead. Otherwise it shares only when the API config enables public share options.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import com.bridato.syncdrive.android.model.gui.description.dto.MediaDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.bridato.syncdrive.android.ui.util.ActionCallback;

import java.util.ArrayList;

public final class GalleryMovieListener implements ActionCallback {
    public final GalleryViewActivity activity;

    public GalleryMovieListener(GalleryViewActivity activity) {
        this.activity = activity;
    }

    @Override // com.bridato.syncdrive.android.ui.util.ActionCallback
    public final void onAction() {
        MediaDescriptionItem clickedVideo = this.activity.getMediaDetails();
        if (clickedVideo != null) {
            boolean processed;
            // processed records that the disabled-actions notice was shown, which blocks the share
            // path below.
            if (this.activity.actionsDisabled) {
                this.activity.mBaseActivityUtils.showPermissionsPending(this.activity);
                processed = true;
            } else {
                processed = false;
            }
            // Because of short-circuit evaluation, the config is not consulted at all when actions
            // are disabled.
            if (!processed && this.activity.mApiConfigManager.isPublicShareOptionsEnabled()) {
                ArrayList items = new ArrayList<>();
                items.add(clickedVideo);
                // The query takes the activity's adapterType. The item type is set to "MOVIE" only
                // for a MovieDescriptionItem; any other media item leaves the query's type as
                // ListQueryDto set it.
                QueryDto query = new ListQueryDto(this.activity.adapterType);
                if (clickedVideo instanceof MovieDescriptionItem) {
                    query.setTypeOfItem("MOVIE");
                }
                // Passes false then true as the two flags, plus the analytics source name for this
                // item; the picture listener passes true, false and null.
                this.activity.mediaOpenHelper.launchShare(this.activity, items, query, false, true, this.activity.getAnalyticsSourceName(clickedVideo));
            }
        }
    }
}
