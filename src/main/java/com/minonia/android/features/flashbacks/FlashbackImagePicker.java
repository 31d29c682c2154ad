/*
 * Chooses one item to represent a list of description items, preferring pictures over movies and,
 * within the chosen kind, an unrotated landscape item over a square one over the first item.
 */
package com.minonia.android.features.flashbacks;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MediaDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;

import java.util.ArrayList;
import java.util.List;

public final class FlashbackImagePicker {

    public FlashbackImagePicker() {
        super();
    }

    /**
     * Expects a non-empty list, since the fallback reads items.get(0). The first unrotated
     * landscape item wins at once, otherwise the last square item seen, otherwise the first item.
     * Example: [200x100 with orientation 6, 300x300, 500x500] returns 500x500, because orientation
     * 6 fails the check.
     */
    private MediaDescriptionItem pickBestMedia(List<MediaDescriptionItem> items) {
        MediaDescriptionItem preferred = null;
        for (MediaDescriptionItem item : items) {
            // Landscape item whose EXIF orientation does not rotate it by 90 degrees
            if (item.getWidth() > item.getHeight() && item.getExifOrientation() <= 4) {
                return item;
            }
            if (item.getWidth() == item.getHeight()) {
                preferred = item;
            }
        }
        return preferred != null ? preferred : items.get(0);
    }

    /**
     * Returns null for an empty list or one with neither pictures nor movies; movies are
     * considered only when no picture is present, and other item types are ignored.
     */
    public DescriptionItem pickBest(List<DescriptionItem> items) {
        List<MediaDescriptionItem> mediaItems = new ArrayList<>();
        List<MediaDescriptionItem> videoItems = new ArrayList<>();
        if (!items.isEmpty()) {
            for (DescriptionItem item : items) {
                if (item instanceof PictureDescriptionItem) {
                    mediaItems.add((PictureDescriptionItem) item);
                } else if (item instanceof MovieDescriptionItem) {
                    videoItems.add((MovieDescriptionItem) item);
                }
            }

            if (!mediaItems.isEmpty()) {
                return pickBestMedia(mediaItems);
            }
            if (!videoItems.isEmpty()) {
                return pickBestMedia(videoItems);
            }
        }

        return null;
    }
}
