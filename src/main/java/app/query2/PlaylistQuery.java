/*
 * Loads listings of playlists, video collections and picture or gallery albums, as well as the
 * contents of one such list, and turns them into pages of DescriptionItem objects. fetchItems is
 * the single fetch point: eight "with specific" type strings go to the remote item query, while
 * every other type reads playlist definitions from the data source. getPageContainer and
 * queryAllPages pull 20-item pages synchronously, whereas requestPage queues an asynchronous
 * request that PlaylistQueryTask runs off the caller's thread and reports to a ListCallback.
 * Paging state travels on the mutable ListQueryDto and DescriptionContainer objects passed between
 * these methods.
 */
package app.query2;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistDefinitionParameters;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GalleryAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.VideoCollectionsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.requestqueue.RequestsQueue;
import com.bridato.syncdrive.android.model.util.AlbumHeroHelper;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.ixvavio.repo.Path;

import app.callback7.ListCallback;
import app.feature.Placeholder;
import app.slideshow.PageSizeResolver;
import clock.TextComparator;
import offlinemode.auth.OfflineModeManager;
import playlistapi.PlaylistDefinitionDataSource;
import playlistapi.PlaylistDefinitionRemote;
import playlistapi.model.ItemListResult;
import playlistapi.model.ListItem;
import playlistapi.model.PlaylistDefinition2;
import playlistapi.model.PlaylistDefinitionResult;
import query2.DataSource2;
import remote.description.RemoteDescriptionFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Query controller whose queue, logger, page-size resolver and parameter builder come from
 * AbstractQueryController; the fields below are the playlist-specific collaborators.
 */
public final class PlaylistQuery extends AbstractQueryController<DescriptionItem> {
    /**
     * Source of playlist definitions for every type not handled by the remote item query.
     */
    private final PlaylistDefinitionDataSource playlistDefinitionDataSource;
    /**
     * Remote item query used for the contents of a single playlist, collection or album.
     */
    private final PlaylistDefinitionRemote playlistDefinitionRemote;
    private final Placeholder placeholder;
    private final RemoteDescriptionFactory remoteDescriptionFactory;
    /**
     * Checked by requestPage; while offline no request is queued.
     */
    private final OfflineModeManager offlineModeManager;
    private final TextComparator textComparator;
    /**
     * Receives the raw remote items of a gallery album before they are converted.
     */
    private final AlbumHeroHelper albumHeroHelper;

    public PlaylistQuery(
            DataSource2 dataSource,
            OfflineModeManager offlineModeManager,
            Logger logger,
            Placeholder placeholder,
            RemoteDescriptionFactory remoteDescriptionFactory,
            PlaylistDefinitionDataSource playlistDefinitionDataSource,
            PlaylistDefinitionRemote playlistDefinitionRemote,
            PageSizeResolver pageSizeResolver,
            TextComparator textComparator,
            AlbumHeroHelper albumHeroHelper
    ) {
        // The base class takes the shared data source, logger and page-size resolver; the rest are
        // kept here for fetchItems and the task.
        super(dataSource, logger, pageSizeResolver);
        this.placeholder = placeholder;
        this.remoteDescriptionFactory = remoteDescriptionFactory;
        this.playlistDefinitionDataSource = playlistDefinitionDataSource;
        this.playlistDefinitionRemote = playlistDefinitionRemote;
        this.offlineModeManager = offlineModeManager;
        this.textComparator = textComparator;
        this.albumHeroHelper = albumHeroHelper;
    }

    /**
     * Fetches one fixed-size page synchronously and returns a container flagged as both first and
     * final, with the requested slice of the fetched items. Changes the page size, start item and
     * end item on the caller's parameters.
     */
    private DescriptionContainer getPageContainer(ListQueryDto parameters, int pageNumber) throws ModelException {
        final int pageSize = 20;
        parameters.setPageSize(pageSize);
        // Page numbers are 1-based and item positions 1-based: page 1 gives start 1 and end 21,
        // and page 3 gives start 41 and end 61.
        parameters.setStartItem((pageNumber - 1) * pageSize + 1);
        parameters.setEndItem(pageNumber * pageSize + 1);
        final DescriptionContainer result = new DescriptionContainer();
        List<DescriptionItem> items = com.elsadex.libs.spa.a_2.a();
        // The total count reported by the fetch is copied to the result before slicing, so it
        // describes the whole list rather than this page.
        DescriptionContainer<DescriptionItem> descriptionContainer = fetchItems(mParamsBuilder.toPlaylistDefinitionParameters(parameters), parameters);
        descriptionContainer.setStartItem(parameters.getStartItem());
        descriptionContainer.setEndItem(parameters.getEndItem());
        items.addAll(descriptionContainer.getResultList());
        result.setTotalCount(descriptionContainer.getTotalCount());

        // Both bounds are shifted by the same getPageStartIndex value, so they index into the
        // fetched items rather than into the whole list.
        final int fromIndex = parameters.getStartItem() - getPageStartIndex(parameters.getStartItem(), parameters) - 1;
        int toIndex = parameters.getEndItem() - getPageStartIndex(parameters.getStartItem(), parameters);
        // Clamps the upper bound so that a short last page does not run past the fetched items.
        if (toIndex >= (long) items.size()) {
            toIndex = items.size();
        }
        result.setResultList(items.subList(fromIndex, toIndex));
        result.setStartItem(parameters.getStartItem());
        result.setEndItem(parameters.getEndItem());
        result.setFinalContainer(true);
        result.setFirstContainer(true);
        // An empty slice reports a total of zero, so callers see no more data.
        if (toIndex <= fromIndex) {
            result.setTotalCount(0);
        }
        return result;
    }

    /**
     * Fetches one batch either through the remote item query or through the definition data
     * source, depending on the type string, and wraps the converted items with a total count. On a
     * null remote result the total is zero; on a null definition result no total is set.
     */
    private DescriptionContainer<DescriptionItem> fetchItems(PlaylistDefinitionParameters parameters, ListQueryDto queryDto) throws ModelException {
        final DescriptionContainer<DescriptionItem> container = new DescriptionContainer<>();
        final List<DescriptionItem> items = new ArrayList<>();
        // Only these eight type strings take the remote item route; all other types, including
        // PLAYLISTS, COLLECTIONS, PICTURE_ALBUMS and GALLERY_ALBUMS, fall through to the
        // definition data source.
        final boolean playlistDefinitionQueryType = "SONG_WITH_SPECIFIC_PLAYLIST"
                .equals(queryDto.getTypeOfItem())
                || "MOVIES_WITH_SPECIFIC_COLLECTION"
                .equals(queryDto.getTypeOfItem())
                || "PICTURES_WITH_SPECIFIC_ALBUM"
                .equals(queryDto.getTypeOfItem())
                || "GALLERY_WITH_SPECIFIC_ALBUM"
                .equals(queryDto.getTypeOfItem())
                || "PICTURE_ITEM_FROM_PLAYLIST"
                .equals(queryDto.getTypeOfItem())
                || "SONG_WITH_SPECIFIC_PLAYLIST_SELECTED"
                .equals(queryDto.getTypeOfItem())
                || "VIDEO_WITH_SPECIFIC_PLAYLIST_SELECTED"
                .equals(queryDto.getTypeOfItem())
                || "PICTURE_WITH_SPECIFIC_ALBUM_SELECTED"
                .equals(queryDto.getTypeOfItem());

        if (playlistDefinitionQueryType) {
            int pageIdx;
            int startItem = queryDto.getStartItem();
            // Converts the 1-based start item into a 1-based page index: with a page size of 20,
            // start 1 gives 1, start 21 gives 2, start 40 gives 2 (exact multiple, so no +1), and
            // a page size of 0 leaves the index at 1.
            int pageSize = mPageSizeResolver.resolvePageSize(queryDto);
            int modulo = 0;
            if (pageSize != 0) {
                modulo = startItem % pageSize;
            }
            if (modulo == 0) {
                pageIdx = 1;
                if (pageSize != 0) {
                    pageIdx = startItem / pageSize;
                }
            } else {
                pageIdx = (startItem / pageSize) + 1;
            }
            parameters.setStart(pageIdx);
            parameters.setType(queryDto.getTypeOfItem());
            // Only collections and picture or gallery albums forward the caller's sort order; song
            // and selection queries keep the server's order.
            if ("MOVIES_WITH_SPECIFIC_COLLECTION".equals(queryDto.getTypeOfItem())
                    || "PICTURES_WITH_SPECIFIC_ALBUM".equals(queryDto.getTypeOfItem())
                    || "GALLERY_WITH_SPECIFIC_ALBUM".equals(queryDto.getTypeOfItem())
                    ) {
                parameters.setSort(queryDto.getSorting());
            }
            ItemListResult result = playlistDefinitionRemote.queryPlaylist(parameters);
            if (result != null) {
                if (result.getTotalCount() > 0) {
                    List<ListItem> remoteItems = result.getItems();
                    List<DescriptionItem> descriptionItems = new ArrayList<>();
                    // Content numbers are 0-based positions in the whole list: a start item of 21
                    // numbers the returned items 20, 21, 22 and so on.
                    int itemNumber = queryDto.getStartItem() - 1;
                    if ("SONG_WITH_SPECIFIC_PLAYLIST".equals(queryDto.getTypeOfItem()) ||
                            "SONG_WITH_SPECIFIC_PLAYLIST_SELECTED".equals(queryDto.getTypeOfItem())) {
                        for (ListItem listItem : remoteItems) {
                            SongDescriptionItem songItem = remoteDescriptionFactory.createRemoteSongItem(listItem);
                            descriptionItems.add(decorateItem(songItem, itemNumber++, queryDto));
                        }
                    } else if ("MOVIES_WITH_SPECIFIC_COLLECTION".equals(queryDto.getTypeOfItem()) ||
                            "VIDEO_WITH_SPECIFIC_PLAYLIST_SELECTED".equals(queryDto.getTypeOfItem())) {
                        for (ListItem listItem : remoteItems) {
                            DescriptionItem videoItem = remoteDescriptionFactory.createRemoteVideoItem(listItem);
                            descriptionItems.add(decorateItem(videoItem, itemNumber++, queryDto));
                        }
                    } else if ("PICTURES_WITH_SPECIFIC_ALBUM".equals(queryDto.getTypeOfItem()) ||
                            "PICTURE_ITEM_FROM_PLAYLIST".equals(queryDto.getTypeOfItem()) ||
                            "PICTURE_WITH_SPECIFIC_ALBUM_SELECTED".equals(queryDto.getTypeOfItem())
                            ) {
                        for (ListItem listItem : remoteItems) {
                            DescriptionItem pictureItem = remoteDescriptionFactory.createRemotePictureItem(listItem);
                            descriptionItems.add(decorateItem(pictureItem, itemNumber++, queryDto));
                        }
                    } else if ("GALLERY_WITH_SPECIFIC_ALBUM".equals(queryDto.getTypeOfItem())) {
                        // The album hero is chosen from the raw remote items before they are
                        // converted.
                        albumHeroHelper.setAlbumHeroFromItems(remoteItems);
                        for (ListItem listItem : remoteItems) {
                            String contentType = listItem.getContentType();
                            DescriptionItem galleryItem = null;
                            // items without a content type are treated as pictures
                            if (TextUtils.isEmpty(contentType) ||
                                    contentType.startsWith("image/")) {
                                galleryItem = remoteDescriptionFactory.createRemotePictureItem(listItem);
                            } else {
                                galleryItem = remoteDescriptionFactory.createRemoteVideoItem(listItem);
                            }
                            descriptionItems.add(decorateItem(galleryItem, itemNumber++, queryDto));
                        }
                    }
                    // Items are added only when the server reports a positive total.
                    items.addAll(descriptionItems);
                    container.setTotalCount(result.getTotalCount());
                } else {
                    // The items list is still empty at this point, so a non-positive server total
                    // is stored as zero.
                    container.setTotalCount(items.size());
                }
            } else {
                container.setTotalCount(0);
            }
        } else {
            PlaylistDefinitionResult createResponse;
            createResponse = playlistDefinitionDataSource.fetchPlaylistDefinition(parameters);
            if (createResponse != null) {
                // The listing types create one item per definition; the per-item types below read
                // paths from the first definition only.
                List<PlaylistDefinition2> results = createResponse.getPlaylistDefinitions();
                List<DescriptionItem> descriptionItems = new ArrayList<>();
                if ("PLAYLISTS".equals(queryDto.getTypeOfItem())) {
                    for (PlaylistDefinition2 playlistDefinition : results) {
                        descriptionItems.add(remoteDescriptionFactory.createPlaylistsItem(playlistDefinition));
                    }
                } else if ("COLLECTIONS".equals(queryDto.getTypeOfItem())) {
                    for (PlaylistDefinition2 playlistDefinition : results) {
                        VideoCollectionsDescriptionItem videoCollection = (VideoCollectionsDescriptionItem) remoteDescriptionFactory.createVideoCollectionsItem(playlistDefinition);
                        descriptionItems.add(videoCollection);
                    }
                } else if ("PICTURE_ALBUMS".equals(queryDto.getTypeOfItem())) {
                    for (PlaylistDefinition2 playlistDefinition : results) {
                        PictureAlbumsDescriptionItem pictureAlbum = (PictureAlbumsDescriptionItem) remoteDescriptionFactory.createPictureAlbumsItem(playlistDefinition);
                        descriptionItems.add(pictureAlbum);
                    }
                } else if ("GALLERY_ALBUMS".equals(queryDto.getTypeOfItem())) {
                    for (PlaylistDefinition2 playlistDefinition : results) {
                        GalleryAlbumsDescriptionItem galleryAlbum = (GalleryAlbumsDescriptionItem) remoteDescriptionFactory.createGalleryAlbumsItem(playlistDefinition);
                        descriptionItems.add(galleryAlbum);
                    }
                } else if ("SONG_WITH_SPECIFIC_PLAYLIST".equals(queryDto.getTypeOfItem()) ||
                        "SONG_WITH_SPECIFIC_PLAYLIST_SELECTED".equals(queryDto.getTypeOfItem())) {
                    for (String idPathFile : results.get(0).getItemPaths()) {
                        Path path = new Path(idPathFile);
                        String repoName = "";
                        String title = "";
                        // "repo:/path" is split into repository name and title
                        int indexName = idPathFile.indexOf(":/");
                        // For "music:/a/b.mp3" this gives repository "music" and title "a/b.mp3";
                        // a path without ":/", or one that starts with it, keeps both values
                        // empty.
                        if (indexName > 0) {
                            repoName = idPathFile.substring(0, indexName);
                            title = idPathFile.substring(indexName + 2);
                        }
                        // Song items are built directly here, with an empty author, rather than
                        // through the description factory.
                        SongDescriptionItem songFile = new SongDescriptionItem();
                        songFile.setIdPathFile(path.getPath());
                        songFile.setAuthor("");
                        songFile.setRepoName(repoName);
                        songFile.setTitle(title);
                        descriptionItems.add(songFile);
                    }
                } else if ("MOVIES_WITH_SPECIFIC_COLLECTION".equals(queryDto.getTypeOfItem()) ||
                        "VIDEO_WITH_SPECIFIC_PLAYLIST_SELECTED".equals(queryDto.getTypeOfItem())) {
                    for (String idPathFile : results.get(0).getItemPaths()) {
                        Path path = new Path(idPathFile);
                        String repoName = "";
                        String title = "";
                        int indexName = idPathFile.indexOf(":/");
                        if (indexName > 0) {
                            repoName = idPathFile.substring(0, indexName);
                            title = idPathFile.substring(indexName + 2);
                        }
                        MovieDescriptionItem videoFile = (MovieDescriptionItem) remoteDescriptionFactory.createMovieItemFromPath(path, repoName, title);
                        descriptionItems.add(videoFile);
                    }
                } else if ("PICTURES_WITH_SPECIFIC_ALBUM".equals(queryDto.getTypeOfItem()) ||
                        "PICTURE_WITH_SPECIFIC_ALBUM_SELECTED".equals(queryDto.getTypeOfItem())) {
                    for (String idPathFile : results.get(0).getItemPaths()) {
                        Path path = new Path(idPathFile);
                        String repoName = "";
                        String title = "";
                        int indexName = idPathFile.indexOf(":/");
                        if (indexName > 0) {
                            repoName = idPathFile.substring(0, indexName);
                            title = idPathFile.substring(indexName + 2);
                        }
                        PictureDescriptionItem pictureFile = (PictureDescriptionItem) remoteDescriptionFactory.createPictureItemFromPath(path, repoName, title);
                        descriptionItems.add(pictureFile);
                    }
                } else if ("GALLERY_WITH_SPECIFIC_ALBUM".equals(queryDto.getTypeOfItem())) {
                    for (String idPathFile : results.get(0).getItemPaths()) {
                        Path path = new Path(idPathFile);
                        // With no content type available, the kind is guessed from the file
                        // extension; an unknown extension yields no MIME type and the entry is
                        // treated as a picture, just like an image type.
                        String fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(path.getPath());
                        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtensionFromUrl);
                        boolean isPicture = TextUtils.isEmpty(mimeType) || mimeType
                                .startsWith("image/");
                        String repoName = "";
                        String title = "";
                        int repoNameIndex = idPathFile.indexOf(":/");
                        if (repoNameIndex > 0) {
                            repoName = idPathFile.substring(0, repoNameIndex);
                            title = idPathFile.substring(repoNameIndex + 2);
                        }
                        DescriptionItem galleryItem = null;
                        if (isPicture) {
                            galleryItem = remoteDescriptionFactory.createPictureItemFromPath(path, repoName, title);
                        } else {
                            galleryItem = remoteDescriptionFactory.createMovieItemFromPath(path, repoName, title);
                        }
                        descriptionItems.add(galleryItem);
                    }
                }
                items.addAll(descriptionItems);
                // A non-positive total from the data source falls back to the number of items
                // converted here.
                if (createResponse.getTotalCount() > 0) {
                    container.setTotalCount(createResponse.getTotalCount());
                } else {
                    container.setTotalCount(items.size());
                }
            }
        }

        container.setResultList(items);
        // Logs the start page or index sent, the total and the returned size; the size guard
        // covers a container with no result list.
        mLog.d("SummaryQueryController", "[getPlaylistDescriptionsItems] start = %d, totalcount = %d, size = %d",
                parameters.getStart(), container.getTotalCount(), container.getResultList() != null ? container.getResultList().size() : 0);
        return container;
    }

    /**
     * Stamps the 0-based position and the caller's sort order onto the item and returns the same
     * instance.
     */
    private DescriptionItem decorateItem(DescriptionItem item, int contentNumber, ListQueryDto parameters) {
        item.setContentNumber(contentNumber);
        item.setSortInfo(parameters.getSorting());
        return item;
    }

    /**
     * Walks pages 1, 2, 3 and so on through getPageContainer and collects every item. The loop
     * stops on an empty page or one shorter than 20; for 45 items it reads pages of 20, 20 and 5
     * and then stops. Changes the caller's paging fields on each pass.
     */
    public final List<DescriptionItem> queryAllPages(ListQueryDto parameters) throws ModelException {
        ArrayList<DescriptionItem> items = new ArrayList<>();
        boolean rethrow;
        for (int pageNumber = 1; ; pageNumber += 1) {
            rethrow = false;
            DescriptionContainer container;
            try {
                container = getPageContainer(parameters, pageNumber);
            } catch (ModelException e) {
                mLog.e("SummaryQueryController", "Model Exception while fetching playlists from server", e);
                // A 400 error after the first page is read as the end of the data and ends the
                // loop; any other error, or a 400 on page 1, is rethrown.
                if (pageNumber > 1 && String.valueOf(400).equals(e.getCode())) {
                    mLog.d("SummaryQueryController", "Received 400 while paging through results. This is interpreted as the end of the result set.");
                    rethrow = false;
                } else {
                    rethrow = true;
                }
                if (rethrow) {
                    throw e;
                }
                container = null;
            }
            if (container == null || (container.getResultList()).isEmpty()) {
                break;
            }
            items.addAll(container.getResultList());
            final int pageSize = 20;
            if (pageSize > (long) container.getResultList().size()) {
                break;
            }
        }
        return items;
    }

    /**
     * Queues an asynchronous page request; the result is delivered later to the callback through
     * PlaylistQueryTask. While offline nothing is queued and the callback is not called from here.
     */
    final void requestPage(ListQueryDto parameters, ListCallback callback) {
        PlaylistDefinitionParameters parameters2 = mParamsBuilder.toPlaylistDefinitionParameters(parameters);
        final boolean onlineMode = offlineModeManager.isAppInOnlineMode();
        if (!onlineMode) {
            mLog.d("SummaryQueryController", "not online mode, ignore server query");
        } else {
            // A maximum of -1 for concurrent queries means no value was set, and a limit of 4 is
            // used; requests are ordered by timestamp.
            mRequestsQueue.addRequest(new RequestsQueue.ModelRequest<>(callback, parameters,
                    -1 == parameters.getMaxAllowedConcurrentQueries() ?
                            4 : parameters.getMaxAllowedConcurrentQueries(),
                    parameters.getAllowedCancelQuery(),
                    RequestsQueue.RequestPriorityType.TIMESTAMP));
        }
        // The remaining steps run only for a request that starts at the first item.
        if (!(1 == parameters.getStartItem())) {
            return;
        }
        (new DescriptionContainer<DescriptionItem>()).setResultList(Collections.synchronizedList(new ArrayList<DescriptionItem>()));
        parameters2.setCallback(callback);
    }

    @Override
    protected final void initialize() {
        // Names this controller's request queue, which tells its requests apart from other queues.
        mRequestsQueue.setQueueName("PlaylistQuery");
    }

    /**
     * Called for each queued request; each request gets its own task, which holds that request's
     * callback.
     */
    @Override
    protected final QueryTask<Object, Void, DescriptionContainer<DescriptionItem>> createQueryTask(
            RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto> modelRequest) {
        return new PlaylistQueryTask(mLog, modelRequest);
    }

    /**
     * Background task for one queued request: doInBackground fetches and slices the page, and
     * onPostExecute delivers it to the callback. The exception and result fields carry state from
     * the background step to onPostExecute.
     */
    private final class PlaylistQueryTask extends QueryTask<Object, Void, DescriptionContainer<DescriptionItem>> {
        ModelException exception;
        DescriptionContainer<DescriptionItem> result;
        ListCallback<DescriptionContainer<DescriptionItem>> callback;

        PlaylistQueryTask(Logger mLog, RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto> request) {
            super(mLog, placeholder);
            mModelRequest = request;
            // The raw cast drops the generic type; the callback must accept a DescriptionContainer
            // of DescriptionItem.
            callback = (ListCallback) request.getCallback();
        }

        @Override
        protected final DescriptionContainer<DescriptionItem> doInBackground(final Object[] params) {
            DescriptionContainer<DescriptionItem> container = new DescriptionContainer<DescriptionItem>();
            List<DescriptionItem> items = com.elsadex.libs.spa.a_2.a();
            final ListQueryDto queryDto = (ListQueryDto) params[0];
            PlaylistDefinitionParameters parameters = mParamsBuilder.toPlaylistDefinitionParameters(queryDto);
            try {
                result = fetchItems(parameters, queryDto);
            } catch (ModelException me) {
                mLog.w("SummaryQueryController", "ModelException: %s", me);
                exception = me;
                return null;
            }

            result.setStartItem(queryDto.getStartItem());
            result.setEndItem(queryDto.getEndItem());
            items.addAll(result.getResultList());
            container.setTotalCount(result.getTotalCount());

            // As in getPageContainer, both bounds are shifted by getPageStartIndex so that they
            // index into the fetched batch.
            int fromIndex = queryDto.getStartItem() - getPageStartIndex(queryDto.getStartItem(), queryDto) - 1;
            int toIndex = queryDto.getEndItem() - getPageStartIndex(queryDto.getStartItem(), queryDto);
            if (toIndex >= (long) items.size()) {
                toIndex = items.size();
            }
            if (fromIndex < 0) {
                fromIndex = 0;
            }

            container.setResultList(items.subList(fromIndex, toIndex));
            container.setStartItem(queryDto.getStartItem());
            container.setEndItem(queryDto.getEndItem());
            container.setFinalContainer(true);
            container.setFirstContainer(false);
            if (toIndex <= fromIndex) {
                container.setTotalCount(0);
            }

            // The uid ties the container to the query parameters that produced it.
            container.setUid(queryDto.hashCode());
            return container;
        }

        @Override
        protected final void onPostExecute(DescriptionContainer<DescriptionItem> container) {
            try {
                if (container == null) {
                    if (!callback.isCancelled()) {
                        callback.onError(exception);
                    } else {
                        mLog.d("SummaryQueryController", "Drop the callback silently.");
                    }
                } else {
                    callback.onSuccess(container);
                }
            } finally {
                finishRequest();
            }
        }

        @Override
        final RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto> getModelRequest() {
            return mModelRequest;
        }
    }
}
