package com.bridato.syncdrive.android.model.util;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.minonia.mobilecomponents.android.assetscanner.loader.LatestMediaLoader;
import playlistapi.model.ListItem;

import java.util.List;

/**
 * This class will set the album hero flag on a description item
 * based on the media type.
 */
public final class AlbumHeroHelper {

    /**
     * Maps a file extension to a media type. That type decides which hero flag is set.
     */
    private final MediaTypeClassifier mediaTypeResolver;

    AlbumHeroHelper(MediaTypeClassifier mediaTypeResolver) {
        this.mediaTypeResolver = mediaTypeResolver;
    }


    /**
     * Marks the first of the description items as album hero, based on its media type.
     */
    public void setAlbumHero(final List<DescriptionItem> items) {
        // Only the first item is examined. The list must be non-null here, unlike in
        // setAlbumHeroFromItems.
        if (!items.isEmpty()) {
            final DescriptionItem descriptionItem = items.get(0);
            final LatestMediaLoader.MediaType type = mediaTypeResolver.getMediaType(descriptionItem.getExtension());
            // The casts assume a picture extension always comes with a PictureDescriptionItem and
            // a video extension with a MovieDescriptionItem. Any other pairing throws
            // ClassCastException. Other media types leave the item unchanged.
            if (LatestMediaLoader.MediaType.PICTURE == type) {
                ((PictureDescriptionItem) descriptionItem).setIsAlbumHeroImage(true);
            } else if (LatestMediaLoader.MediaType.VIDEO == type) {
                ((MovieDescriptionItem) descriptionItem).setIsAlbumHeroVideo(true);
            }
        }
    }

    /**
     * Marks the first of the list items as album hero, based on its media type.
     */
    public void setAlbumHeroFromItems(final List<ListItem> items) {
        // A null or empty list is a no-op. Only the first item can become hero.
        if (items != null && !items.isEmpty()) {
            final ListItem listItem = items.get(0);
            final LatestMediaLoader.MediaType type = mediaTypeResolver.getMediaType(listItem.getExtension());
            if (LatestMediaLoader.MediaType.PICTURE == type) {
                listItem.markAsAlbumHeroImage();
            } else if (LatestMediaLoader.MediaType.VIDEO == type) {
                listItem.markAsAlbumHeroVideo();
            }
        }
    }
}
