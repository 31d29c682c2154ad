/*
 * Wraps one call to DescriptionItemBinder.loadGalleryThumbnail in a Kotlin Function0 and holds its
 * four arguments in final fields, so the thumbnail load runs later, each time invoke is called.
 */
package app.thumbnails;

import com.bridato.syncdrive.android.model.gui.description.dto.GalleryAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailLoader;
import kotlin.jvm.functions.Function0;

public final class AlbumThumbnailAction implements Function0 {

    public final DescriptionItemBinder worker;
    public final PlaylistItemState listener;
    public final GalleryAlbumsDescriptionItem albumItem;
    public final ThumbnailLoader thumbnailRequest;

    public AlbumThumbnailAction(DescriptionItemBinder worker, PlaylistItemState listener, GalleryAlbumsDescriptionItem albumItem, ThumbnailLoader thumbnailRequest) {
        this.worker = worker;
        this.listener = listener;
        this.albumItem = albumItem;
        this.thumbnailRequest = thumbnailRequest;
    }

    @Override
    public Object invoke() {
        DescriptionItemBinder.loadGalleryThumbnail(worker, listener, albumItem, thumbnailRequest);
        // Function0 must return a value, and this gives back null, so the static call above is the
        // only work invoke does.
        return null;
    }
}
