/*
 * Turns a download request into a flat list of items on a background thread and launches them one
 * by one as a single batch. run takes one of two paths. With a query, it fetches all matching
 * items and drops folders. Otherwise it splits the preset items into groups and others, replaces
 * each unshared group with its queried contents, and keeps the rest. Both paths wrap their lookups
 * in start and finish notifications posted to the owner's handler and then call processResults,
 * which holds DownloadController.LOCK so that batches launch one after another. If both query and
 * presetItems are null, run does nothing.
 */
package sync.download.batch;

import android.text.TextUtils;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.FolderDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GalleryAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GroupDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongGroupsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.VideoCollectionsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.minonia.mobilecomponents.android.clientsync.datalayer.conn.dto.SortInfoDto;

import app.query2.FileController;
import app.query2.FileControllerImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Async task for preparing download.
 */
final class DescriptionQueryTask implements Runnable {
    final List presetItems;
    final QueryDto query;
    /**
     * showPending is passed to processResults as forceLaunch, and forceRefresh is passed as
     * wifiOnly; DownloadController.startDownloads fills them with its checkSpace and wifiOnly
     * arguments.
     */
    final boolean showPending;
    final boolean forceRefresh;
    final DownloadController owner;

    DescriptionQueryTask(DownloadController owner, QueryDto query,
                         boolean showPending, boolean forceRefresh,
                         List presetItems) {
        this.owner = owner;
        this.query = query;
        this.showPending = showPending;
        this.forceRefresh = forceRefresh;
        this.presetItems = presetItems;
    }

    @Override
    public final void run() {
        // The query takes precedence: preset items are ignored whenever a query is given.
        if (query != null) {
            List items = null;
            owner.onBatchStarted();
            // The notification tag is the current time in milliseconds as text, so the start and
            // finish runnables of one lookup share it.
            String batchId = String.valueOf(System.currentTimeMillis());
            owner.postToHandler(new BatchStartRunnable(this, batchId));
            FileController descriptionSource = owner.getDescriptionSource();
            // Items are fetched only from a FileControllerImpl. With any other source, items stays
            // null and no batch is launched, though both notifications are still posted.
            if (descriptionSource instanceof FileControllerImpl) {
                try {
                    items = ((FileControllerImpl) descriptionSource).getAllItems(query);
                } catch (ModelException e) {
                    owner.logger.e("e", "ERROR in prepare()", e, new Object[0]);
                    owner.onBatchError();
                }
            }
            if (batchId != null) {
                owner.postToHandler(new BatchFinishRunnable(this, batchId));
            }
            if (items != null) {
                List temp = new ArrayList();
                // Folder entries are dropped rather than expanded, so a query that hits a folder
                // downloads only the non-folder items.
                for (Object item : items) {
                    if (!(item instanceof FolderDescriptionItem)) {
                        temp.add(item);
                    }
                }
                processResults(temp, showPending, forceRefresh);
            }
        } else if (presetItems != null) {
            List<GroupDescriptionItem> playlists = new ArrayList<>();
            List generalItems = new ArrayList<>();
            // First split playlists from other items
            Iterator items = presetItems.iterator();
            while (items.hasNext()) {
                DescriptionItem item = (DescriptionItem) items.next();
                if (item instanceof GroupDescriptionItem) {
                    playlists.add((GroupDescriptionItem) item);
                } else {
                    generalItems.add(item);
                }
            }
            // Now fetch the items of each group
            if (!playlists.isEmpty()) {
                List queryResult = new ArrayList();
                owner.onBatchStarted();
                String batchId = String.valueOf(System.currentTimeMillis());
                owner.postToHandler(new BatchStartRunnable(this, batchId));
                try {
                    items = playlists.iterator();
                    while (items.hasNext()) {
                        GroupDescriptionItem dt = (GroupDescriptionItem) items.next();
                        // Groups with a non-empty share UID are skipped and contribute nothing.
                        if (TextUtils.isEmpty(dt.getShareUid())) {
                            // not shared: query the group's items
                            ListQueryDto playlistQueryDto = new ListQueryDto();
                            SortInfoDto sortInfo = new SortInfoDto();
                            sortInfo.setField("name");
                            sortInfo.setSortType("asc");
                            playlistQueryDto.setSorting(sortInfo);
                            playlistQueryDto.setStartItem(1);
                            playlistQueryDto.setCollectionName(dt.getCollectionName());
                            playlistQueryDto.setCollectionName(dt.getGroupUID());
                            playlistQueryDto.setAlbumName((dt.getCollectionName()));
                            // Each group kind maps to its own item type. A group of none of these
                            // four kinds sets no type here, and the query below runs only when the
                            // DTO carries a type.
                            if (dt instanceof SongGroupsDescriptionItem) {
                                playlistQueryDto.setTypeOfItem("SONG_WITH_SPECIFIC_PLAYLIST");
                            } else if (dt instanceof VideoCollectionsDescriptionItem) {
                                playlistQueryDto.setTypeOfItem("MOVIES_WITH_SPECIFIC_COLLECTION");
                            } else if (dt instanceof PictureAlbumsDescriptionItem) {
                                playlistQueryDto.setTypeOfItem("PICTURES_WITH_SPECIFIC_ALBUM");
                            } else if (dt instanceof GalleryAlbumsDescriptionItem) {
                                playlistQueryDto.setTypeOfItem("GALLERY_WITH_SPECIFIC_ALBUM");
                            }
                            if (!TextUtils.isEmpty(playlistQueryDto.getTypeOfItem())) {
                                List res = owner.playlistQueryService.queryAllPages(playlistQueryDto);
                                if (!res.isEmpty()) {
                                    queryResult.addAll(res);
                                }
                            }
                        }
                    }
                } catch (ModelException e) {
                    owner.logger.e("e", "ERROR in preparePlaylists()", e, new Object[0]);
                    owner.onBatchError();
                }
                owner.postToHandler(new BatchFinishRunnable(this, batchId));
                generalItems.addAll(queryResult);
            }
            // Process all items in single thread
            processResults(generalItems, showPending, forceRefresh);
        }
    }

    /**
     * Process the results.
     * @param result the item list
     * @param forceLaunch whether to forces the download
     * @param wifiOnly flag to check connection is wifi or not
     */
    final void processResults(List<DescriptionItem> result,
                              boolean forceLaunch,
                              boolean wifiOnly) {
        // The static LOCK is shared by every task, so only one batch at a time computes sizes and
        // launches items.
        synchronized (DownloadController.LOCK) {
            if (!result.isEmpty()) {
                // single is taken before the size calculation, which may remove items from result.
                boolean single = result.size() < 2;
                // calculate the overall dl size of all the items
                long overallSize = owner.calculateOverallDownloadSize(result);
                int batchItemCount = result.size();
                boolean firstDownload = true;
                long batchId = owner.settings.nextBatchId();
                if (batchItemCount > 0) {
                    Iterator items = result.iterator();
                    while (items.hasNext()) {
                        DescriptionItem item = (DescriptionItem) items.next();
                        // Activity is checked before each item, so a batch cancelled midway stops
                        // launching the rest; for example, with three items and a cancellation
                        // after the first launch, only the first is launched.
                        if (owner.settings.isBatchActive(batchId)) {
                            // A refused request stops the batch, and later items are not launched.
                            if (!owner.launchBatchDownload(batchId,
                                                           item, firstDownload,
                                                           overallSize, batchItemCount,
                                                           forceLaunch, wifiOnly)) {
                                return;
                            }
                            firstDownload = false;
                        } else {
                            owner.logger.d("e", "Batch %d cancelled", batchId);
                            return;
                        }
                    }
                    return;
                }
                // Reached only when the size calculation removed every item; for example, one item
                // that is already downloading gives onBatchReady(forceLaunch, true).
                owner.onBatchReady(forceLaunch, single);
                return;
            }
            // An empty input list ends here, for example a query that returned only folders.
            owner.onEmptyBatch(forceLaunch);
        }
    }
}
