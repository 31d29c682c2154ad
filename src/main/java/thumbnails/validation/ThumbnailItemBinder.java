/*
 * Declares how each kind of DescriptionItem is bound to an ItemViewHolder. There is one method per
 * concrete item type, plus bindDescription, which accepts any DescriptionItem. Song and song-group
 * binding take an extra flag saying whether the items are shown for selection. reset and onDestroy
 * take no arguments, so they act only on the implementation's own state.
 */
package thumbnails.validation;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.FolderDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GalleryAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.NotSupportedDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.RepositoryDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongGroupsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.VideoCollectionsDescriptionItem;
import viewholder.ItemViewHolder;

public interface ThumbnailItemBinder
{
    void reset();

    void bindDocument(DocumentDescriptionItem documentDescriptionItem, ItemViewHolder document);

    void bindPicture(PictureDescriptionItem pictureDescriptionItem, ItemViewHolder picture);

    void bindFolder(FolderDescriptionItem folderDescriptionItem, ItemViewHolder folder);

    void bindNotSupported(NotSupportedDescriptionItem notSupportedDescriptionItem, ItemViewHolder notSupported);

    /**
     * showingForSelection is supplied by the caller; only this method and bindSongGroups take it.
     */
    void bindSong(SongDescriptionItem songDescriptionItem, ItemViewHolder song, boolean showingForSelection);

    void bindRepository(RepositoryDescriptionItem repositoryDescriptionItem, ItemViewHolder repository);

    void bindGalleryAlbums(GalleryAlbumsDescriptionItem galleryAlbumsDescriptionItem, ItemViewHolder galleryAlbums);

    /**
     * final on an interface method parameter binds no implementation.
     */
    void bindPictureAlbums(final PictureAlbumsDescriptionItem pictureAlbumsDescriptionItem, ItemViewHolder pictureAlbums);

    void bindMovie(MovieDescriptionItem movieDescriptionItem, ItemViewHolder movie);

    void bindSongGroups(SongGroupsDescriptionItem songGroupsDescriptionItem, ItemViewHolder songGroup, boolean showingForSelection);

    void bindVideoCollections(VideoCollectionsDescriptionItem videoCollectionsDescriptionItem, ItemViewHolder videoCollectionCard);

    /**
     * Takes the base type, so a caller holding only a DescriptionItem reference can bind it
     * without picking a typed method.
     */
    void bindDescription(DescriptionItem descriptionItem, ItemViewHolder description);

    void onDestroy();
}
