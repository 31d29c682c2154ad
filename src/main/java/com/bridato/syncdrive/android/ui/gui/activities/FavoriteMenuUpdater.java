/*
 * When run, sets the gallery's favorite menu item title to match the activity's isFavorite flag,
 * and does nothing if the item is still null.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.view.MenuItem;

import com.minonia.pcloud.android.syncdrive.R;

public final class FavoriteMenuUpdater implements Runnable {
    public final GalleryViewActivity activity;

    public FavoriteMenuUpdater(GalleryViewActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MenuItem favoriteMenuItem = this.activity.favoriteMenuItem;
        if (favoriteMenuItem != null) {
            if (this.activity.isFavorite) {
                // In the favorited case only the title changes and the method returns early, so
                // visibility is left as it was. The non-favorite path below also makes the item
                // visible.
                favoriteMenuItem.setTitle(R.string.unfavorite);
                return;
            }
            favoriteMenuItem.setTitle(R.string.favorite);
            // The check only skips a setVisible call when the item is already shown.
            if (!this.activity.favoriteMenuItem.isVisible()) {
                this.activity.favoriteMenuItem.setVisible(true);
            }
        }
    }
}
