/*
 * Serves list and delete requests for remote content descriptions. List calls mostly default the
 * query's sorting, then fetchDescriptions wraps the query in a ModelRequest on a RequestsQueue;
 * the queue calls back onRequestExecute, which hands the request to a CachedDescriptionManager,
 * and onRequestCanceled, which asks that same manager to cancel it. The manager is given the queue
 * as its request listener, so queue and manager are wired to each other. Delete calls bypass the
 * queue: each builds a fresh DeleteAsyncTask or playlist task and executes it at once.
 */
package remotedata;

import app.cache.CachedDescriptionManager;
import app.cache.PlaylistDefinitionTaskFactory;
import app.callback7.ListCallback;
import app.callback7.TaskCallback;
import app.feature.Placeholder;
import app.query.VaultSyncManager;
import app.query2.FileController;
import endpoints.DeleteFileProvider;

import android.os.Bundle;

import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistDefinitionParameters;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.DeleteAsyncTask;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.requestqueue.RequestsQueue;
import com.bridato.syncdrive.android.model.util.SelectionHandler;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.datalayer.conn.dto.SortInfoDto;
import com.minonia.mobilecomponents.android.ixvavio.repo.Path;

import java.util.ArrayList;

public final class RemoteDataEndPoint implements DeleteFileProvider, RequestsQueue.RequestListener<DescriptionContainer<DescriptionItem>, ListQueryDto>
{
    /**
     * Passed both to the manager and to every DeleteAsyncTask, so list and delete work reach the
     * same controller.
     */
    private final FileController dataSource;
    private final Logger log;
    /**
     * Created once in the constructor with this endpoint as its listener, so every queued request
     * comes back through onRequestExecute.
     */
    private RequestsQueue<DescriptionContainer<DescriptionItem>, ListQueryDto> requestQueue;
    /**
     * Not private and not final; onDestroy checks it for null before clearing it.
     */
    CachedDescriptionManager taskRunner;
    /**
     * Used only by the delete tasks, never on the list path.
     */
    private final Placeholder taskExecutor;
    /**
     * Used only by deletePlaylists.
     */
    private final PlaylistDefinitionTaskFactory deleteTaskFactory;
    private NabUtil nabUtil;
    
    /**
     * Statement order matters: the queue is built before the manager, because the manager is
     * handed the queue as its listener right after being created.
     */
    public RemoteDataEndPoint(final FileController dataSource, final Logger log, final NabUtil nabUtil, final Placeholder taskExecutor, final VaultSyncManager config, final PlaylistDefinitionTaskFactory deleteTaskFactory, final SelectionHandler settings) {
        this.dataSource = dataSource;
        this.log = log;
        this.nabUtil = nabUtil;
        this.deleteTaskFactory = deleteTaskFactory;
        (this.requestQueue = new RequestsQueue<DescriptionContainer<DescriptionItem>, ListQueryDto>(log, 4, 16, false, this)).setMaxQueueSize(6);
        // Queue size and timeout are set once here; only the running-request limit changes later,
        // on every fetchDescriptions call.
        this.requestQueue.setTimeout(5000);
        this.requestQueue.setName("Remote");
        (this.taskRunner = new CachedDescriptionManager(dataSource, config, settings, log, this.nabUtil)).setRequestListener(this.requestQueue);
        this.taskExecutor = taskExecutor;
    }
    
    @Override
    public final void logRemainingTasks(final RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto> modelRequest) {
        // Logs the manager's pending count, not the queue's; the request passed in is not used.
        this.log.d("RemoteDataEndPointImpl", "remaining running task: %d", this.taskRunner.getPendingCount());
    }
    
    @Override
    public final boolean onRequestCanceled(final RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto> modelRequest) {
        // The manager's answer is returned to the queue unchanged, so the queue sees exactly
        // whether the manager cancelled the request.
        final boolean cancelRequest = this.taskRunner.cancelRequest(modelRequest);
        this.log.d("RemoteDataEndPointImpl", "onTaskCanceled, canceled: %b", cancelRequest);
        return cancelRequest;
    }
    
    /**
     * Each call builds a fresh DeleteAsyncTask. The callback goes straight to the task, which
     * forces (purges) what is not moved to the trash (b), and the result arrives through
     * taskCallback as a Path.
     */
    @Override
    public final void deleteItem(final ItemQueryDto itemQueryDto, final TaskCallback<Path> taskCallback, final boolean b) {
        this.log.d("RemoteDataEndPointImpl", "delete()");
        // The trash flag is inverted on the way in: b true reaches the task as false, and b false
        // as true.
        new DeleteAsyncTask(this.log, this.taskExecutor, this.dataSource, itemQueryDto, taskCallback, !b).execute(new Void[0]);
    }
    
    @Override
    public final void deleteItems(final ArrayList<ItemQueryDto> list, final TaskCallback<Bundle> taskCallback, final boolean b) {
        this.log.d("RemoteDataEndPointImpl", "delete(multi-file)");
        // Same inversion as deleteItem, but the whole list goes to one task and the result comes
        // back as a Bundle instead of a Path.
        new DeleteAsyncTask(this.log, this.taskExecutor, this.dataSource, list, taskCallback, !b).execute(new Void[0]);
    }
    
    @Override
    public final void deleteByQuery(final QueryDto queryDto, final TaskCallback<Path> taskCallback, final boolean b) {
        this.log.d("RemoteDataEndPointImpl", "delete(search query)");
        // Deletes whatever the query selects, again through one task with the inverted flag, with
        // the result coming back as a Path.
        new DeleteAsyncTask(this.log, this.taskExecutor, this.dataSource, queryDto, taskCallback, !b).execute(new Void[0]);
    }
    
    @Override
    public final void deletePlaylists(final ArrayList<PlaylistDefinitionParameters> list, final TaskCallback<Boolean> taskCallback) {
        this.log.d("RemoteDataEndPointImpl", "deletePlaylist()");
        // No trash flag here; the factory builds the task from the playlist parameters and
        // callback, and it runs straight away.
        this.deleteTaskFactory.create(list, taskCallback).execute(new Void[0]);
    }
    
    @Override
    public final void onDestroy() {
        // Only the manager is cleared; requests still held in the queue are not touched here.
        if (this.taskRunner != null) {
            this.taskRunner.clear();
        }
    }
    
    @Override
    public final void clearCache() {
    }
    
    @Override
    public final void refreshIdle() {
    }
    
    @Override
    public final void resetState() {
    }
    
    @Override
    public final int getRunningTaskCount() {
        // Uses the manager's getTaskCount, a different count from the getPendingCount logged in
        // logRemainingTasks.
        return this.taskRunner.getTaskCount();
    }
    
    @Override
    public final void listAllAlbums(final ListQueryDto queryDto, final ListCallback<DescriptionContainer<DescriptionItem>> listCallback) {
        this.log.d("RemoteDataEndPointImpl", "getAllAlbums()");
        // Sorting is defaulted before queuing so the request never carries a null sort; the dto is
        // changed in place, so the caller sees the new SortInfoDto too.
        this.ensureSorting(queryDto);
        this.fetchDescriptions(queryDto, listCallback);
    }
    
    @Override
    public final void listSongsFromArtist(final ListQueryDto queryDto, final ListCallback<DescriptionContainer<DescriptionItem>> listCallback) {
        this.log.d("RemoteDataEndPointImpl", "getSongsFromArtist()");
        // Artist selection rides entirely in the dto; this method adds only the log line and the
        // sort default.
        this.ensureSorting(queryDto);
        this.fetchDescriptions(queryDto, listCallback);
    }
    
    @Override
    public final void listMyGallery(final ListQueryDto queryDto, final ListCallback<DescriptionContainer<DescriptionItem>> listCallback) {
        this.log.d("RemoteDataEndPointImpl", "getMyGallery()");
        this.ensureSorting(queryDto);
        // The callback is passed on untouched and ends up inside the ModelRequest built by
        // fetchDescriptions.
        this.fetchDescriptions(queryDto, listCallback);
    }
    
    @Override
    public final void listAllGenres(final ListQueryDto queryDto, final ListCallback<DescriptionContainer<DescriptionItem>> listCallback) {
        this.log.d("RemoteDataEndPointImpl", "getAllGenres()");
        this.ensureSorting(queryDto);
        this.fetchDescriptions(queryDto, listCallback);
    }
    
    @Override
    public final void listSongsFromGenre(final ListQueryDto queryDto, final ListCallback<DescriptionContainer<DescriptionItem>> listCallback) {
        this.log.d("RemoteDataEndPointImpl", "getSongsFromGenre()");
        this.ensureSorting(queryDto);
        // Genre filtering, like every filter on this path, lives in the dto; fetchDescriptions
        // sees only the dto and the callback.
        this.fetchDescriptions(queryDto, listCallback);
    }
    
    @Override
    public final void listAllArtists(final ListQueryDto queryDto, final ListCallback<DescriptionContainer<DescriptionItem>> listCallback) {
        this.log.d("RemoteDataEndPointImpl", "getAllArtists()");
        this.ensureSorting(queryDto);
        // Queued with the concurrency limit carried by this dto, which replaces whatever limit an
        // earlier list call set on the queue.
        this.fetchDescriptions(queryDto, listCallback);
    }
    
    @Override
    public final void listMyPictureFavorites(final ListQueryDto queryDto, final ListCallback<DescriptionContainer<DescriptionItem>> listCallback) {
        this.log.d("RemoteDataEndPointImpl", "getMyPictureFavorites()");
        this.ensureSorting(queryDto);
        this.fetchDescriptions(queryDto, listCallback);
    }
    
    @Override
    public final void listMyGalleryFavorites(final ListQueryDto queryDto, final ListCallback<DescriptionContainer<DescriptionItem>> listCallback) {
        this.log.d("RemoteDataEndPointImpl", "getMyGalleryFavorites()");
        this.ensureSorting(queryDto);
        this.fetchDescriptions(queryDto, listCallback);
    }
    
    @Override
    public final void listMyGallerySelveTro(final ListQueryDto queryDto, final ListCallback<DescriptionContainer<DescriptionItem>> listCallback) {
        this.log.d("RemoteDataEndPointImpl", "getMyGallerySelveTro()");
        this.ensureSorting(queryDto);
        this.fetchDescriptions(queryDto, listCallback);
    }
    
    @Override
    public final void listMyPictures(final ListQueryDto queryDto, final ListCallback<DescriptionContainer<DescriptionItem>> listCallback) {
        this.log.d("RemoteDataEndPointImpl", "getMyPicture()");
        this.ensureSorting(queryDto);
        // Returns right after queuing; results can reach listCallback only through the queued
        // request.
        this.fetchDescriptions(queryDto, listCallback);
    }
    
    @Override
    public final void listMySongs(final ListQueryDto queryDto, final ListCallback<DescriptionContainer<DescriptionItem>> listCallback) {
        this.log.d("RemoteDataEndPointImpl", "getMySongs()");
        this.ensureSorting(queryDto);
        this.fetchDescriptions(queryDto, listCallback);
    }
    
    @Override
    public final void listMyGalleryScreenshots(final ListQueryDto queryDto, final ListCallback<DescriptionContainer<DescriptionItem>> listCallback) {
        this.log.d("RemoteDataEndPointImpl", "getMyGalleryLorneTro()");
        this.ensureSorting(queryDto);
        this.fetchDescriptions(queryDto, listCallback);
    }
    
    @Override
    public final void listMyMovieFavorites(final ListQueryDto queryDto, final ListCallback<DescriptionContainer<DescriptionItem>> listCallback) {
        this.log.d("RemoteDataEndPointImpl", "getMyMovieFavorites()");
        this.ensureSorting(queryDto);
        this.fetchDescriptions(queryDto, listCallback);
    }
    
    @Override
    public final void listAllPictureAlbums(final ListQueryDto queryDto, final ListCallback<DescriptionContainer<DescriptionItem>> listCallback) {
        this.log.d("RemoteDataEndPointImpl", "getAllPictureAlbums()");
        this.ensureSorting(queryDto);
        this.fetchDescriptions(queryDto, listCallback);
    }
    
    @Override
    public final void listSongsFromAlbum(final ListQueryDto queryDto, final ListCallback<DescriptionContainer<DescriptionItem>> listCallback) {
        this.log.d("RemoteDataEndPointImpl", "getSongsFromAlbum()");
        this.ensureSorting(queryDto);
        this.fetchDescriptions(queryDto, listCallback);
    }
    
    @Override
    public final void listGalleryAlbums(final ListQueryDto queryDto, final ListCallback<DescriptionContainer<DescriptionItem>> listCallback) {
        this.log.d("RemoteDataEndPointImpl", "getGalleryAlbums()");
        this.ensureSorting(queryDto);
        this.fetchDescriptions(queryDto, listCallback);
    }
    
    @Override
    public final void listMyGalleryScanPathAlbums(final ListQueryDto queryDto, final ListCallback<DescriptionContainer<DescriptionItem>> listCallback) {
        this.log.d("RemoteDataEndPointImpl", "getMyGalleryScanPathAlbums()");
        this.ensureSorting(queryDto);
        this.fetchDescriptions(queryDto, listCallback);
    }
    
    @Override
    public final void listMyMovies(final ListQueryDto queryDto, final ListCallback<DescriptionContainer<DescriptionItem>> listCallback) {
        this.log.d("RemoteDataEndPointImpl", "getMyMovie()");
        this.ensureSorting(queryDto);
        this.fetchDescriptions(queryDto, listCallback);
    }
    
    @Override
    public final void listMySongFavorites(final ListQueryDto queryDto, final ListCallback<DescriptionContainer<DescriptionItem>> listCallback) {
        this.log.d("RemoteDataEndPointImpl", "getMySongFavorites()");
        this.ensureSorting(queryDto);
        this.fetchDescriptions(queryDto, listCallback);
    }
    
    @Override
    public final void listAllCollections(final ListQueryDto queryDto, final ListCallback<DescriptionContainer<DescriptionItem>> listCallback) {
        this.log.d("RemoteDataEndPointImpl", "getAllCollections()");
        this.ensureSorting(queryDto);
        this.fetchDescriptions(queryDto, listCallback);
    }
    
    @Override
    public final void listAllPlaylists(final ListQueryDto queryDto, final ListCallback<DescriptionContainer<DescriptionItem>> listCallback) {
        this.log.d("RemoteDataEndPointImpl", "getAllPlaylists()");
        this.ensureSorting(queryDto);
        // Playlists are listed through the queue, while deleting them goes through deletePlaylists
        // and the task factory instead.
        this.fetchDescriptions(queryDto, listCallback);
    }
    
    /**
     * Only a null sorting is replaced, so a caller's own sort order is kept; the default is a
     * SortInfoDto built with its no-argument constructor.
     */
    final void ensureSorting(final ListQueryDto queryDto) {
        if (queryDto.getSorting() == null) {
            queryDto.setSorting(new SortInfoDto());
        }
    }
    
    @Override
    public final void fetchDescriptions(final ListQueryDto listQueryDto, final ListCallback<DescriptionContainer<DescriptionItem>> listCallback) {
        this.log.d("RemoteDataEndPointImpl", "getDescriptions()");
        // A value of -1 becomes 12; any other value, for example 3, is used as it is, including 0.
        final int maxAllowedConcurrentQueries = (-1 == listQueryDto.getMaxAllowedConcurrentQueries()) ? 12 : listQueryDto.getMaxAllowedConcurrentQueries();
        // The limit is queue-wide, so each call overwrites the limit set for the previous request.
        this.requestQueue.setMaxRunningRequests(maxAllowedConcurrentQueries);
        // The same limit and the dto's cancel permission are stored in the request, which the
        // queue orders by TIMESTAMP priority.
        this.requestQueue.addRequest(new RequestsQueue.ModelRequest<>(listCallback, listQueryDto, maxAllowedConcurrentQueries, listQueryDto.getAllowedCancelQuery(), RequestsQueue.RequestPriorityType.TIMESTAMP));
    }
    
    @Override
    public final void listQueryDirect(final ListQueryDto listQueryDto, final ListCallback<DescriptionContainer<DescriptionItem>> listCallback) {
        // Unlike the other list methods this skips ensureSorting, so a null sorting reaches the
        // queue as null.
        this.fetchDescriptions(listQueryDto, listCallback);
    }
    
    @Override
    public final void listQueryEntries(final ListQueryDto listQueryDto, final ListCallback<DescriptionContainer<DescriptionItem>> listCallback) {
        // listQueryEntries, Group, Items, Page, Records and Results all take this same two-step
        // path, without a log line.
        this.ensureSorting(listQueryDto);
        this.fetchDescriptions(listQueryDto, listCallback);
    }
    
    @Override
    public final void listQueryGroup(final ListQueryDto listQueryDto, final ListCallback<DescriptionContainer<DescriptionItem>> listCallback) {
        this.ensureSorting(listQueryDto);
        this.fetchDescriptions(listQueryDto, listCallback);
    }
    
    @Override
    public final void listQueryItems(final ListQueryDto listQueryDto, final ListCallback<DescriptionContainer<DescriptionItem>> listCallback) {
        this.ensureSorting(listQueryDto);
        this.fetchDescriptions(listQueryDto, listCallback);
    }
    
    @Override
    public final void listQueryPage(final ListQueryDto listQueryDto, final ListCallback<DescriptionContainer<DescriptionItem>> listCallback) {
        this.ensureSorting(listQueryDto);
        this.fetchDescriptions(listQueryDto, listCallback);
    }
    
    @Override
    public final void listQueryRecords(final ListQueryDto listQueryDto, final ListCallback<DescriptionContainer<DescriptionItem>> listCallback) {
        this.ensureSorting(listQueryDto);
        this.fetchDescriptions(listQueryDto, listCallback);
    }
    
    @Override
    public final void listQueryResults(final ListQueryDto listQueryDto, final ListCallback<DescriptionContainer<DescriptionItem>> listCallback) {
        this.ensureSorting(listQueryDto);
        this.fetchDescriptions(listQueryDto, listCallback);
    }
    
    @Override
    public final void listUnpaged(final ListQueryDto listQueryDto, final ListCallback<DescriptionContainer<DescriptionItem>> listCallback) {
        // Neither sorting nor the queue's running limit is touched, and the shorter ModelRequest
        // constructor passes no limit or cancel permission from the dto.
        this.requestQueue.addRequest(new RequestsQueue.ModelRequest<>(listCallback, listQueryDto, RequestsQueue.RequestPriorityType.TIMESTAMP));
    }
    
    @Override
    public final void listUnsupported(final ListQueryDto listQueryDto, final ListCallback<DescriptionContainer<DescriptionItem>> listCallback) {
        // Always throws, so nothing is queued and the callback is never used.
        throw new UnsupportedOperationException();
    }
    
    @Override
    public final void listUnsupportedAlt(final ListQueryDto listQueryDto, final ListCallback<DescriptionContainer<DescriptionItem>> listCallback) {
        // Behaves like listUnsupported: it always throws.
        throw new UnsupportedOperationException();
    }
    
    /**
     * Follows the pattern of the other list methods: default the sorting, then fetch what the
     * query selects.
     */
    @Override
    public final void loadAlbumsOfArtist(final ListQueryDto listQueryDto, final ListCallback<DescriptionContainer<DescriptionItem>> listCallback) {
        this.log.d("RemoteDataEndPointImpl", "getAlbumsOfArtist()");
        this.ensureSorting(listQueryDto);
        this.fetchDescriptions(listQueryDto, listCallback);
    }
    
    @Override
    public final void loadLastUploads(final ListQueryDto listQueryDto, final ListCallback<DescriptionContainer<DescriptionItem>> listCallback) {
        this.log.d("RemoteDataEndPointImpl", "getLastUploads()");
        // Nothing here filters by upload; the selection is left entirely to the query dto.
        this.ensureSorting(listQueryDto);
        this.fetchDescriptions(listQueryDto, listCallback);
    }
    
    @Override
    public final void loadLastDownloads(final ListQueryDto listQueryDto, final ListCallback<DescriptionContainer<DescriptionItem>> listCallback) {
        this.log.d("RemoteDataEndPointImpl", "getLastDownloads()");
        this.ensureSorting(listQueryDto);
        this.fetchDescriptions(listQueryDto, listCallback);
    }
    
    @Override
    public final void onRequestExecute(final RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto> modelRequest) {
        // The request is marked READY before the hand-off, so the manager receives it already in
        // that state.
        modelRequest.setRequestState(RequestsQueue.RequestState.READY);
        this.taskRunner.submitRequest(modelRequest);
        // Logged after submitRequest returns, so the line appears only once the hand-off is done.
        this.log.d("RemoteDataEndPointImpl", "onTaskExecute, modelRequest: %s", modelRequest);
    }
}
