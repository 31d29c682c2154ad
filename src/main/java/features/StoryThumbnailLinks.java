/*
 * Produces local thumbnail paths and remote media links for story items. Local paths come from the
 * LocalThumbnailSource under an image or video index prefix. Remote links are built by wrapping an
 * id or API link in a video, audio or image LinkItem and asking it for a thumbnail link. Sizes are
 * either fixed at 1080 or read from the config settings.
 */
package features;

import com.bridato.syncdrive.android.model.gui.description.dto.LinkItem;
import com.bridato.syncdrive.android.model.salt.AudioLinkItem;
import com.bridato.syncdrive.android.model.salt.ImageLinkItem;
import com.bridato.syncdrive.android.model.salt.VideoLinkItem;
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.minonia.android.stories.api.dto.MediaStoryItem;
import com.minonia.mobilecomponents.android.ixvavio.repo.Path;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl;
import com.minonia.salt.LinkBuilder;

import apiconfig.SncConfigManager;

public final class StoryThumbnailLinks {
    private final LinkBuilder linkBuilder;
    private final SncConfigManager settings;
    private final LocalThumbnailSource thumbnailManager;

    public StoryThumbnailLinks(LocalThumbnailSource thumbnailManager, SncConfigManager settings, LinkBuilder linkBuilder) {
        this.thumbnailManager = thumbnailManager;
        this.settings = settings;
        this.linkBuilder = linkBuilder;
    }

    public final Path getThumbnailPath(String id, MediaStoryItem.MediaType type) {
        String indexPrefix;
        if (id != null) {
            // Only PHOTO selects the image prefix; every other type, including null, falls back to
            // the video prefix.
            if (MediaStoryItem.MediaType.PHOTO == type) {
                indexPrefix = ThumbnailCacheManagerImpl.ValueLoadRequest.buildIndexPrefix(ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.IMAGE);
            } else {
                indexPrefix = ThumbnailCacheManagerImpl.ValueLoadRequest.buildIndexPrefix(ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.VIDEO);
            }
            // A null prefix or a null id yields null rather than a path.
            if (indexPrefix != null) {
                return this.thumbnailManager.getLocalPath(indexPrefix, id);
            }
        }
        return null;
    }

    public final String getThumbnailLink2(String id, LinkItem.MediaType type) {
        // Uses 1080 for both the item size and the requested link size, so the result does not
        // depend on the settings.
        return createLinkItem(id, type, 1080, 1080).getThumbnailLink(1080, 1080);
    }

    /**
     * Anything other than VIDEO or AUDIO, including PHOTO and null, becomes an ImageLinkItem.
     * Height comes before width in every constructor call.
     */
    final LinkItem createLinkItem(String apiLink, LinkItem.MediaType type, int height, int width) {
        if (LinkItem.MediaType.VIDEO == type) {
            return new VideoLinkItem(apiLink, height, width, this.linkBuilder);
        }
        if (LinkItem.MediaType.AUDIO == type) {
            return new AudioLinkItem(apiLink, height, width, this.linkBuilder);
        }
        return new ImageLinkItem(apiLink, height, width, this.linkBuilder);
    }

    public final String getMediaLink(String apiLink, MediaStoryItem.MediaType type) {
        LinkItem item;
        if (MediaStoryItem.MediaType.PHOTO == type) {
            // Non-photo types are mapped to VIDEO here, so this method never builds an
            // AudioLinkItem. Both branches size the item from the settings' recipe height and
            // width.
            item = createLinkItem(apiLink, LinkItem.MediaType.PHOTO, this.settings.getRecipeHeight(), this.settings.getRecipeWidth());
        } else {
            item = createLinkItem(apiLink, LinkItem.MediaType.VIDEO, this.settings.getRecipeHeight(), this.settings.getRecipeWidth());
        }
        return item.getThumbnailLink();
    }
}
