/*
 * Starts downloads of single items, folders, groups, queries and lists, and turns each into
 * per-item download requests. Each entry point goes through canStartDownload. Most then hand the
 * work to a DescriptionQueryTask on a new thread through startBatch, and that task calls back into
 * calculateOverallDownloadSize and launchBatchDownload. A plain single item is launched directly
 * on the caller's thread, and albums go to an AlbumPlaylistTask. launchBatchDownload packs one
 * item into a Bundle for a fresh BundleTask from requestFactory. Notifications are posted to a
 * Handler on the given looper, and the empty on-hooks let subclasses react to batch events.
 */
package sync.download.batch;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.FolderDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GroupDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.PathListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.datalayer.conn.dto.SortInfoDto;
import com.minonia.mockable.java.lang.ThreadUtils;

import androidx.compose.animation.core.e_2;

import app.bundle.DescriptionBundleBuilder;
import app.download.task.BundleTask;
import app.download.task.TaskHandler;
import app.download3.CancelAllTask;
import app.download3.DownloadQueue;
import app.notification.NotificationFacade;
import app.providers3.ItemFactory;
import app.query2.FileController;
import app.query2.PlaylistQuery;

import apiconfig.SncConfigManager;

import javax.inject.Provider;

import java.util.ArrayList;
import java.util.List;

public class DownloadController implements TaskHandler {

    protected final Context appContext;
    final Logger logger;
    final NotificationFacade downloadHelper;
    final DownloadQueue settings;
    final PlaylistQuery playlistQueryService;
    /**
     * Shared by all DescriptionQueryTask instances so that batch launching is serialized.
     */
    static final Object LOCK = new Object();
    private final SncConfigManager urlMode;
    private final ThreadUtils threadUtils;
    private final Handler handler;
    private final Provider<DescriptionBundleBuilder> bundleProvider;
    private final ItemFactory requestFactory;
    private final DownloadDescriptionItemHolder transportClient;
    private final FileController descriptionSource;
    private final Provider<CancelAllTask> syncTaskProvider;
    /**
     * Replaced on every launch, so it holds only the most recently created request.
     */
    private BundleTask currentRequest;
    public static final int TAG_INDEX = 0;

    public DownloadController(DownloadDescriptionItemHolder transportClient,
                              Provider<DescriptionBundleBuilder> bundleProvider,
                              ItemFactory requestFactory,
                              PlaylistQuery playlistQueryService,
                              FileController descriptionSource,
                              NotificationFacade downloadHelper,
                              DownloadQueue settings,
                              Logger logger, Provider<CancelAllTask> syncTaskProvider,
                              Context appContext,
            SncConfigManager urlMode,
            ThreadUtils threadUtils,
                              Looper looper) {
        this.transportClient = transportClient;
        this.bundleProvider = bundleProvider;
        this.requestFactory = requestFactory;
        this.playlistQueryService = playlistQueryService;
        this.descriptionSource = descriptionSource;
        this.downloadHelper = downloadHelper;
        this.settings = settings;
        this.logger = logger;
        this.syncTaskProvider = syncTaskProvider;
        this.appContext = appContext;
        this.urlMode = urlMode;
        this.threadUtils = threadUtils;
        // Runnables posted through postToHandler run on the looper passed here, not on the worker
        // thread that posts them.
        handler = new Handler(looper);
    }

    /**
     * These hooks do nothing here; several are called from worker threads, so overrides run off
     * the looper thread.
     */
    protected void onBatchStarted() {

    }

    protected void onBatchReady(boolean forceLaunch, boolean single) {

    }

    protected void onEmptyBatch(boolean forceLaunch) {

    }

    protected void onBatchError() {

    }

    protected void onDownloadBlocked(String errorMsg) {

    }

    protected void onNoItems() {

    }

    /**
     * Check for can start download.
     * @param ignoreRestore whether to ignore the restore
     * @return {@code true} if the download can be started, otherwise {@code false}
     */
    final boolean canStartDownload(boolean ignoreRestore) {
        // When transportClient reports finished, a download is refused as restore in progress
        // unless ignoreRestore is set. With ignoreRestore set, an active download queue blocks
        // instead. For example, finished with ignoreRestore true gives true, while not finished
        // with ignoreRestore true and a running queue gives false.
        if (transportClient.isFinished()) {
            if (ignoreRestore) {
                return true;
            }
            onDownloadBlocked("cant_download_restore_in_progress");
            return false;
        }
        if (ignoreRestore && settings.isDownloading()) {
            onDownloadBlocked("cant_restore_download_in_progress");
            return false;
        }
        return true;
    }

   public final void resumeDownloadIfPending() {
        // A new CancelAllTask from the provider is executed only when the queue reports that it is
        // downloading.
        if (settings.isDownloading()) {
            syncTaskProvider.get().execute(new Void[0]);
        }
    }

    public final void downloadItem(DescriptionItem item) {
        if (canStartDownload(false)) {
            if (item instanceof FolderDescriptionItem) {
                // The folder's own path in its repository, as the files browser lists it: parent
                // "/a/" and title "b" give "/a/b/".
                String parentPath = ((FolderDescriptionItem) item).getParentPath();
                ListQueryDto query = new PathListQueryDto((parentPath.endsWith("/") ? parentPath : parentPath + "/")
                        + item.getTitle() + "/");
                query.setRepoName(item.getRepoName());
                query.setTypeOfItem("ALL");
                SortInfoDto sortInfo = new SortInfoDto();
                sortInfo.setField("name");
                sortInfo.setSortType("asc");
                query.setSorting(sortInfo);
                query.setStartItem(1);
                // Folder contents are fetched by an "ALL" query of the folder's path sorted by
                // name from the first item.
                startBatch(null, query, false, false);
                return;
            }
            List<DescriptionItem> items = new ArrayList();
            items.add(item);
            // Groups need their contents looked up, so they take the background batch path; other
            // items launch here on the calling thread without taking LOCK.
            if (item instanceof GroupDescriptionItem) {
                startBatch(items, null, false, false);
                return;
            }
            // calculate the overall dl size of all the items
            long overallSize = calculateOverallDownloadSize(items);
            int batchItemCount = items.size();
            if (batchItemCount > 0) { // download is started
                long batchId = settings.nextBatchId();
                launchBatchDownload(batchId, item, true, overallSize, batchItemCount, false, false);
                return;
            }
            // Reached when the item has no download URL or is already downloading.
            onNoItems();
        }
    }

    /**
     * This method calculates the overall downloadable size of the items.
     * Items without a download url or already on the ongoing download list
     * are removed from the list.
     * @param items the item list
     * @return long the overall downloadable size
     */
    final long calculateOverallDownloadSize(List<DescriptionItem> items) {
        long overallSize = 0;
        List<DescriptionItem> ongoingDownloadList = transportClient.getItems();
        // Walking backwards lets items be removed by index without shifting the entries not yet
        // visited.
        for (int index = items.size() - 1; index >= 0; index--) {
            DescriptionItem item = items.get(index);
            // Items with an empty download URL fall through to the removal below and are logged
            // with the same message as duplicates.
            if (!TextUtils.isEmpty(item.getDownloadUrl(urlMode))) {
                boolean alreadyOnTheList = false;
                // The list from transportClient is locked while it is scanned, so other code
                // synchronizing on it cannot change it mid-scan.
                synchronized (ongoingDownloadList) {
                    for (int ongoing = ongoingDownloadList.size() - 1; ongoing >= 0; ongoing--) {
                        String ongoingUrl = ongoingDownloadList.get(ongoing).getDownloadUrl(urlMode);
                        if (stripPort(item.getDownloadUrl(urlMode)).equals((stripPort(ongoingUrl)))) {
                            alreadyOnTheList = true;
                            break;
                        }
                    }
                }
                if (!alreadyOnTheList) {
                    // Only items kept in the list add their content size; for example, sizes 10
                    // and 20, with the second already downloading, give a total of 10 and a
                    // one-item list.
                    overallSize += item.getContentType().getSize();
                    continue;
                }
            }
            logger.d("e", "getOverallDownloadSize: skipping item already on the list: %s", item.getDownloadUrl(urlMode));
            // Removal changes the caller's list in place, and callers use the remaining list to
            // know which items are still to launch.
            items.remove(index);
        }
        return overallSize;
    }

   protected final void postToHandler(Runnable runnable) {
        handler.post(runnable);
    }

   final void startBatch(List<DescriptionItem> presetItems, QueryDto query, boolean showPending, boolean forceRefresh) {
        if (canStartDownload(showPending)) {
            // showPending doubles as ignoreRestore for the gate check. The task runs on a new
            // thread, so startBatch returns before any item is launched.
            threadUtils.createNewThread(new DescriptionQueryTask(this, query, showPending, forceRefresh, presetItems)).start();
        }
    }

    /**
     * Start download.
     * @param batchId identify a batch across a process
     * @param item the item to be downloaded
     * @param isFirst whether this the first item in the batch
     * @param overallSize the overall batch size
     * @param batchItemCount the number of items in the batch
     * @param checkSpace {@code true} to skip the free space check (forced download)
     * @return the result of the request
     */
    final boolean launchBatchDownload(long batchId, DescriptionItem item,
                                      boolean isFirst,
                                      long overallSize, int batchItemCount,
                                      boolean checkSpace, boolean wifiOnly) {
        // Every request carries a one-item container, even when the item belongs to a larger
        // batch.
        List itemList = new ArrayList();
        itemList.add(item);
        DescriptionContainer container = new DescriptionContainer();
        container.setResultList(itemList);
        Bundle bundle = bundleProvider.get().createDownloadBundle(item);
        bundle.putSerializable("description_container", container);
        bundle.putBoolean("is_first", isFirst);
        bundle.putLong("overall_size", overallSize);
        bundle.putInt("batch_item_count", batchItemCount);
        // The flag is stored inverted: a forced launch, with checkSpace true, writes checkSpace
        // false.
        bundle.putBoolean("checkSpace", !checkSpace);//Do NOT need to check space if it's forced
        bundle.putBoolean("wifiOnly", wifiOnly);
        // A new request is made for each item and tied to the batch id, and this controller is
        // passed as its TaskHandler.
        currentRequest = requestFactory.create(batchId);
        // The accepted flag is returned, and DescriptionQueryTask.processResults stops the batch
        // when it is false.
        return currentRequest.accept(bundle, this);
    }

    public final void downloadAlbumPlaylists(List<DescriptionItem> items, final e_2 callback) {
        // A fresh list is made for each call; the task fills it and then hands it to the callback
        // from the worker thread.
        final List results = new ArrayList();
        threadUtils.createNewThread(new AlbumPlaylistTask(this, items, results, callback)).start();
    }

    public final void startDownloads(List<DescriptionItem> items, boolean checkSpace,
            boolean wifiOnly) {
        // checkSpace goes into the showPending slot, so it also sets ignoreRestore for
        // canStartDownload and becomes forceLaunch in processResults.
        startBatch(items, null, checkSpace, wifiOnly);
    }

    public final void downloadList(List list) {
        startBatch(list, null, false, false);
    }

    public final void downloadQuery(QueryDto query) {
        startBatch(null, query, false, false);
    }

    /**
     * This method removes the https port (443) from the url.
     * @param url the url to strip
     * @return the url without the port
     */
    final String stripPort(String url) {
        if (!TextUtils.isEmpty(url)) {
            return url.replace("%3A443", "").replace(":443", "");
        }
        return url;
    }

    @Override
    public final boolean canExecute(BundleTask task) {
        return true;
    }

    @Override
    public final boolean containsTask(BundleTask task) {
        return true;
    }

    @Override
    public final void onTaskEnded(BundleTask task) {
        
    }

    public final BundleTask getCurrentRequest() {
        return currentRequest;
    }

    public final void setCurrentRequest(BundleTask currentRequest) {
        this.currentRequest = currentRequest;
    }

    final FileController getDescriptionSource() {
        return descriptionSource;
    }
}
