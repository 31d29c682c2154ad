package endpoints;

import android.os.Bundle;

import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistDefinitionParameters;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.minonia.mobilecomponents.android.ixvavio.repo.Path;

import java.util.ArrayList;

import app.callback7.ListCallback;
import app.callback7.TaskCallback;

/**
 * The data end point of the cloud content: it lists the account's pictures, videos, songs,
 * albums, playlists and collections for the screens, and deletes items, queries and playlists.
 * Results come back through the callbacks; every listing method hands its container to the
 * {@link ListCallback}.
 */
public interface DeleteFileProvider {

    /** Deletes one item, to the trash when {@code moveToTrash}. */
    void deleteItem(ItemQueryDto itemQueryDto, TaskCallback<Path> taskCallback, boolean moveToTrash);

    /** Deletes the items, to the trash when {@code moveToTrash}; the callback gets the result bundle. */
    void deleteItems(ArrayList<ItemQueryDto> list, TaskCallback<Bundle> taskCallback, boolean moveToTrash);

    /** Deletes every item the query selects, to the trash when {@code moveToTrash}. */
    void deleteByQuery(QueryDto queryDto, TaskCallback<Path> taskCallback, boolean moveToTrash);

    /** Deletes the playlists. */
    void deletePlaylists(ArrayList<PlaylistDefinitionParameters> list, TaskCallback<Boolean> taskCallback);

    /** Cancels the running requests; the end point is not used after this. */
    void onDestroy();

    /** Forgets the cached listings. */
    void clearCache();

    /** Reloads the listings no request is running for. */
    void refreshIdle();

    /** Returns to the state after construction. */
    void resetState();

    /** How many requests are running. */
    int getRunningTaskCount();

    void listAllAlbums(ListQueryDto queryDto, ListCallback<DescriptionContainer<DescriptionItem>> listCallback);

    void listSongsFromArtist(ListQueryDto queryDto, ListCallback<DescriptionContainer<DescriptionItem>> listCallback);

    void listMyGallery(ListQueryDto queryDto, ListCallback<DescriptionContainer<DescriptionItem>> listCallback);

    void listAllGenres(ListQueryDto queryDto, ListCallback<DescriptionContainer<DescriptionItem>> listCallback);

    void listSongsFromGenre(ListQueryDto queryDto, ListCallback<DescriptionContainer<DescriptionItem>> listCallback);

    void listAllArtists(ListQueryDto queryDto, ListCallback<DescriptionContainer<DescriptionItem>> listCallback);

    void listMyPictureFavorites(ListQueryDto queryDto, ListCallback<DescriptionContainer<DescriptionItem>> listCallback);

    void listMyGalleryFavorites(ListQueryDto queryDto, ListCallback<DescriptionContainer<DescriptionItem>> listCallback);

    void listMyGallerySelveTro(ListQueryDto queryDto, ListCallback<DescriptionContainer<DescriptionItem>> listCallback);

    void listMyPictures(ListQueryDto queryDto, ListCallback<DescriptionContainer<DescriptionItem>> listCallback);

    void listMySongs(ListQueryDto queryDto, ListCallback<DescriptionContainer<DescriptionItem>> listCallback);

    void listMyGalleryScreenshots(ListQueryDto queryDto, ListCallback<DescriptionContainer<DescriptionItem>> listCallback);

    void listMyMovieFavorites(ListQueryDto queryDto, ListCallback<DescriptionContainer<DescriptionItem>> listCallback);

    void listAllPictureAlbums(ListQueryDto queryDto, ListCallback<DescriptionContainer<DescriptionItem>> listCallback);

    void listSongsFromAlbum(ListQueryDto queryDto, ListCallback<DescriptionContainer<DescriptionItem>> listCallback);

    void listGalleryAlbums(ListQueryDto queryDto, ListCallback<DescriptionContainer<DescriptionItem>> listCallback);

    void listMyGalleryScanPathAlbums(ListQueryDto queryDto, ListCallback<DescriptionContainer<DescriptionItem>> listCallback);

    void listMyMovies(ListQueryDto queryDto, ListCallback<DescriptionContainer<DescriptionItem>> listCallback);

    void listMySongFavorites(ListQueryDto queryDto, ListCallback<DescriptionContainer<DescriptionItem>> listCallback);

    void listAllCollections(ListQueryDto queryDto, ListCallback<DescriptionContainer<DescriptionItem>> listCallback);

    void listAllPlaylists(ListQueryDto queryDto, ListCallback<DescriptionContainer<DescriptionItem>> listCallback);

    /** Lists the descriptions the query selects. */
    void fetchDescriptions(ListQueryDto listQueryDto, ListCallback<DescriptionContainer<DescriptionItem>> listCallback);

    void listQueryDirect(ListQueryDto listQueryDto, ListCallback<DescriptionContainer<DescriptionItem>> listCallback);

    void listQueryEntries(ListQueryDto listQueryDto, ListCallback<DescriptionContainer<DescriptionItem>> listCallback);

    void listQueryGroup(ListQueryDto listQueryDto, ListCallback<DescriptionContainer<DescriptionItem>> listCallback);

    void listQueryItems(ListQueryDto listQueryDto, ListCallback<DescriptionContainer<DescriptionItem>> listCallback);

    void listQueryPage(ListQueryDto listQueryDto, ListCallback<DescriptionContainer<DescriptionItem>> listCallback);

    void listQueryRecords(ListQueryDto listQueryDto, ListCallback<DescriptionContainer<DescriptionItem>> listCallback);

    void listQueryResults(ListQueryDto listQueryDto, ListCallback<DescriptionContainer<DescriptionItem>> listCallback);

    void listUnpaged(ListQueryDto listQueryDto, ListCallback<DescriptionContainer<DescriptionItem>> listCallback);

    void listUnsupported(ListQueryDto listQueryDto, ListCallback<DescriptionContainer<DescriptionItem>> listCallback);

    void listUnsupportedAlt(ListQueryDto listQueryDto, ListCallback<DescriptionContainer<DescriptionItem>> listCallback);

    /** Lists the albums of the artist the query names. */
    void loadAlbumsOfArtist(ListQueryDto listQueryDto, ListCallback<DescriptionContainer<DescriptionItem>> listCallback);

    /** Lists the items uploaded last. */
    void loadLastUploads(ListQueryDto listQueryDto, ListCallback<DescriptionContainer<DescriptionItem>> listCallback);

    /** Lists the items downloaded last. */
    void loadLastDownloads(ListQueryDto listQueryDto, ListCallback<DescriptionContainer<DescriptionItem>> listCallback);
}
