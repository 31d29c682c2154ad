/*
 * Assembles a user-chosen media story from a list of description items. For each non-null item it
 * looks up synced files by the item's checksum, turns the first folder-item match into a
 * USER_DRIVEN story item through MediaItemBuilder, and keeps the items that were built. The
 * builder's counter is reset first, so getItemCount afterwards reports the items added by the
 * latest buildStory call.
 */
package com.minonia.android.features.stories.builder;

import clientsync.ClientSyncRepository;

import app.cloud.items.CloudItem;

import com.google.android.gms.cast.a_2;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.minonia.android.stories.api.dto.MediaStoryGenerationType;
import com.minonia.android.stories.api.dto.MediaStoryItem;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItem;
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItemSource;

import mt.MediaStory;

import java.util.List;

public final class StoryBuilder {

    private final ClientSyncRepository sourceRepository;
    private final MediaItemBuilder mediaItemBuilder;
    private final Logger logger;

    public StoryBuilder(final Logger logger, final MediaItemBuilder mediaItemBuilder,
                        final ClientSyncRepository localFilesRepositoryProvider) {
        this.logger = logger;
        this.mediaItemBuilder = mediaItemBuilder;
        this.sourceRepository = localFilesRepositoryProvider;
    }

    /**
     * Returns null when no item could be built, so callers get no story rather than an empty one.
     * Otherwise the story receives the category, the generation type, and the title as its
     * subtitle.
     */
    public final MediaStory buildStory(List<DescriptionItem> sources, int category, MediaStoryGenerationType type,
                                       String title) {

        List<MediaStoryItem> mediaStoryItemList = a_2.b(
                logger, "a", "Constructing a story to Play with Real Networks", new Object[0]);
        mediaItemBuilder.resetCount();
        for (DescriptionItem descriptionItem : sources) {
            if (descriptionItem != null) {
                MediaStoryItem mediaItem = null;
                // Items are found by checksum through the repository's name lookup. Only the first
                // match is used, and items that are not folder items are skipped.
                ClientSyncFolderItemSource ftsSource =
                        (ClientSyncFolderItemSource) sourceRepository.getItemsByName(descriptionItem.getChecksum());
                if (ftsSource.getCount() > 0) {
                    CloudItem item = ftsSource.getItem(0);
                    if (item instanceof ClientSyncFolderItem) {
                        ClientSyncFolderItem source = (ClientSyncFolderItem) item;
                        mediaItem = mediaItemBuilder.createStoryItem(source, MediaItemBuilder.ItemType.USER_DRIVEN);

                    }
                }

                if (mediaItem != null) {
                    mediaStoryItemList.add(mediaItem);
                }
            }
        }

        MediaStory mediaStory = null;
        if (!mediaStoryItemList.isEmpty()) {
            mediaStory = new MediaStory(category, "");
            mediaStory.setMediaItems(mediaStoryItemList);
            mediaStory.setGenerationType(type);
            mediaStory.setSubtitle(title);
        }
        return mediaStory;
    }

    /**
     * Reads the shared MediaItemBuilder counter, so any later build through that builder changes
     * the value returned here.
     */
    public final int getItemCount() {
        return mediaItemBuilder.getCount();
    }
}
