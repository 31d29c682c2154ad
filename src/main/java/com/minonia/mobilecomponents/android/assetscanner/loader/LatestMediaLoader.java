/*
 * Detects newly added media by comparing the newest media-store row with per-type state held in
 * static caches. queryLatestId sorts by _id descending. It returns the newest id when it is above
 * the id saved for that content uri, or a negative code otherwise, and for pictures it
 * (re)schedules checkRunnable one second later on the handler. queryLatestItem fetches the newest
 * full item, notifies pendingStore and queues its id in lastIds. checkRunnable then rescans up to
 * 30 newest pictures, reports unseen ones to the listener, records the first queued id as the next
 * stop boundary and clears the queue. The static caches are read and written only through the
 * synchronized lookupIds and storeIds.
 */
package com.minonia.mobilecomponents.android.assetscanner.loader;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.assetscanner.exception.AssetException;
import com.minonia.mobilecomponents.android.assetscanner.model.ListQueryDto;
import com.minonia.mobilecomponents.android.assetscanner.model.SortInfoDto;

import assetquery.AssetQueryRepository;
import assetquery.StoragePathProvider;
import app.folderitems.FolderItem;
import app.localdescription.LocalDescriptionFactoryImpl;
import mediaobserver.MediaTableObserver;
import app.media.query.MediaQueryHelper;
import app.media.query.MediaStoreHelper;
import app.media.LatestItemsContainer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LatestMediaLoader {
    /**
     * Fixed when the class is initialised and passed to checkPendingState, which uses it for the
     * OLDER_THAN_APP_LIVE_SESSION outcome.
     */
    private static final long sessionStartMillis = System.currentTimeMillis();
    /**
     * One cache per media type, static, so every instance in the process shares the saved id and
     * count.
     */
    private static IdCache videoCache = new IdCache();
    private static IdCache pictureCache = new IdCache();
    private static IdCache audioCache = new IdCache();
    private MediaStoreHelper fileChecker;
    private final MediaQueryHelper cursorReleaser;
    private final Logger logger;
    private Context context;
    private MediaTableObserver.Listener listener;
    /**
     * Starts at 0 and is set by checkRunnable; collectItems stops once checkPendingState reports
     * an item older than it.
     */
    private long lastSessionOldestId;
    private AssetQueryRepository mediaQuery;
    private StoragePathProvider pendingStore;
    private Handler handler;
    /**
     * Holds Long ids appended by queryLatestItem; checkRunnable reads its first element and then
     * clears it.
     */
    private ArrayList lastIds = new ArrayList();
    private InitRunnable initRunnable = new InitRunnable();
    /**
     * Posted only from queryLatestId for pictures, after removeCallbacks, so several calls within
     * one second collapse into a single run.
     */
    private Runnable checkRunnable = new Runnable() {
        @Override
        public final void run() {
            ListQueryDto listQueryDto;
            // Returning before the try also keeps the finally block from calling lastIds.get(0) on
            // an empty list.
            if (LatestMediaLoader.this.lastIds.isEmpty()) {
                LatestMediaLoader.this.logger.d("LatestMediaLoader", "no need for checking");
                return;
            }
            // Always checks pictures only, with full rows sorted newest first so collectItems can
            // stop at the first older item.
            listQueryDto = new ListQueryDto();
            listQueryDto.setTypeOfItem("PICTURE");
            listQueryDto.setQueryDensity(ListQueryDto.QueryDensity.FULL_QUERY);
            SortInfoDto sortInfoDto = new SortInfoDto();
            sortInfoDto.setField("_id");
            sortInfoDto.setSortType("desc");
            listQueryDto.setSorting(sortInfoDto);
            LatestItemsContainer queryAssets = null;
            Cursor cursor = null;
            try {
                // A query failure is logged and ends this run, keeping the queued ids and the
                // boundary for the next check.
                queryAssets = LatestMediaLoader.this.mediaQuery.queryAssets(LatestMediaLoader.this.context, listQueryDto);
            } catch (AssetException e) {
                LatestMediaLoader.this.logger.e("LatestMediaLoader", "assetException :", e, new Object[0]);
                return;
            }
            try {
                if (queryAssets != null) {
                    if (queryAssets.getTotalCount() > 0) {
                        cursor = queryAssets.getLatestCursor();
                        if (cursor != null) {
                            LatestMediaLoader.this.logger.d("LatestMediaLoader", "run, cursorCount: %d, lastSessionOldestId: %d", new Object[]{Integer.valueOf(cursor.getCount()), Long.valueOf(LatestMediaLoader.this.lastSessionOldestId)});
                            // Yields only rows that checkPendingState reports as UNKNOWN and whose
                            // file still exists.
                            List<FolderItem> collectItems = LatestMediaLoader.collectItems(LatestMediaLoader.this, listQueryDto, cursor);
                            LatestMediaLoader.this.logger.d("LatestMediaLoader", "not detected items count: %d", new Object[]{Integer.valueOf(collectItems.size())});
                            if (!collectItems.isEmpty()) {
                                if (LatestMediaLoader.this.listener != null) {
                                    Iterator<FolderItem> it = collectItems.iterator();
                                    while (it.hasNext()) {
                                        // Each undetected item is reported separately as a PICTURE
                                        // insertion.
                                        LatestMediaLoader.this.listener.onInserted(MediaType.PICTURE, it.next());
                                    }
                                }
                            }
                        }
                    }
                }
            } finally {
                // Runs even when the query returned nothing. Example: with lastIds [105, 107], the
                // boundary becomes 105 and the queue is emptied.
                LatestMediaLoader.this.lastSessionOldestId = ((Long) LatestMediaLoader.this.lastIds.get(0)).longValue();
                LatestMediaLoader.this.lastIds.clear();
                if (queryAssets != null) {
                    LatestMediaLoader.this.cursorReleaser.closeCursors(queryAssets.getCursors());
                } else {
                    LatestMediaLoader.this.cursorReleaser.closeCursor(cursor);
                }
            }
        }
    };

    public LatestMediaLoader(Context context, Handler handler, AssetQueryRepository assetQueryRepository, MediaQueryHelper mediaQueryHelper, Logger logger, MediaTableObserver.Listener listener, MediaStoreHelper mediaStoreHelper, StoragePathProvider storagePathProvider) {
        this.context = context;
        this.handler = handler;
        this.mediaQuery = assetQueryRepository;
        this.cursorReleaser = mediaQueryHelper;
        this.logger = logger;
        this.listener = listener;
        this.fileChecker = mediaStoreHelper;
        this.pendingStore = storagePathProvider;
    }

    // Walks at most 30 of the newest items and collects the ones not yet detected.
    static List collectItems(LatestMediaLoader latestMediaLoader, ListQueryDto listQueryDto, Cursor cursor) {
        // Rows not kept still count toward the 30, so with 50 rows that are all already read the
        // loop examines 30 and returns an empty list.
        ArrayList arrayList = new ArrayList();
        // The cursor starts before the first row, so this move lands on the newest item.
        cursor.moveToNext();
        int i = 0;
        while (!cursor.isAfterLast() && 30 > ((long) i)) {
            i++;
            AssetQueryRepository assetQueryRepository = latestMediaLoader.mediaQuery;
            long j = sessionStartMillis;
            // The repository is cast to LocalDescriptionFactoryImpl; any other
            // AssetQueryRepository would throw ClassCastException here.
            ItemPendingState checkPendingState = ((LocalDescriptionFactoryImpl) assetQueryRepository).checkPendingState(cursor, latestMediaLoader.lastIds, latestMediaLoader.lastSessionOldestId, j);
            if (ItemPendingState.UNKNOWN == checkPendingState) {
                FolderItem mapCursor = latestMediaLoader.mediaQuery.mapCursor(cursor, listQueryDto);
                if (mapCursor != null) {
                    latestMediaLoader.logger.d("LatestMediaLoader", "currentId: %d, path: %s", new Object[]{mapCursor.getIdentifier(), mapCursor.getUri()});
                    long assetSize = latestMediaLoader.fileChecker.getAssetSize(mapCursor);
                    // A negative size drops the item. A size of 0 keeps it without setting a size,
                    // and a positive size is stored, e.g. 2048 becomes the item's size.
                    if (0 <= assetSize) {
                        if (0 < assetSize) {
                            mapCursor.setSize(assetSize);
                        }
                        arrayList.add(mapCursor);
                    } else {
                        latestMediaLoader.logger.d("LatestMediaLoader", "file: %s doesn't exist, ignore", mapCursor.getUri());
                    }
                }
            } else if (ItemPendingState.OLDER_THAN_LAST_SESSION_OLDEST == checkPendingState) {
                latestMediaLoader.logger.d("LatestMediaLoader", "meet last session's olest id, break now");
                break;
            } else if (ItemPendingState.OLDER_THAN_APP_LIVE_SESSION == checkPendingState) {
                latestMediaLoader.logger.d("LatestMediaLoader", "item get added older than app's live session, break now");
                break;
            } else {
                // Items already pending or already read are skipped, but scanning continues with
                // the next row.
                if (ItemPendingState.ALREAY_IN_PENDING_DB == checkPendingState) {
                    latestMediaLoader.logger.d("LatestMediaLoader", "item is already in pending hash");
                } else if (ItemPendingState.CONTAINED_IN_LAST_ID_ARRAY == checkPendingState) {
                    latestMediaLoader.logger.d("LatestMediaLoader", "item already get read!");
                }
            }
            cursor.moveToNext();
        }
        return arrayList;
    }

    /**
     * OTHER and GALLERY, like any unmatched type, fall through to DOCUMENT; queryLatestId instead
     * leaves the type unset for them.
     */
    private void applyMediaType(MediaType mediaType, ListQueryDto listQueryDto) {
        if (MediaType.PICTURE == mediaType) {
            listQueryDto.setTypeOfItem("PICTURE");
        } else if (MediaType.VIDEO == mediaType) {
            listQueryDto.setTypeOfItem("MOVIE");
        } else if (MediaType.AUDIO == mediaType) {
            listQueryDto.setTypeOfItem("SONG");
        } else {
            listQueryDto.setTypeOfItem("DOCUMENT");
        }
    }

    /**
     * Returns the id saved for this uri, or -1 if there is none, paired with the cache's maxId
     * field, which storeIds fills with the total count. It is reached only through lookupIds, so
     * it holds the class lock.
     */
    private static long[] lookupAudioIds(Uri uri) {
        if (audioCache.entries == null) {
            return new long[]{-1, audioCache.maxId};
        }
        for (IdUriEntry entry : audioCache.entries) {
            if (entry.uri.equals(uri)) {
                return new long[]{entry.id, audioCache.maxId};
            }
        }
        return new long[]{-1, audioCache.maxId};
    }

    /**
     * Same lookup as for audio, over the picture cache.
     */
    private static long[] lookupPictureIds(Uri uri) {
        if (pictureCache.entries == null) {
            return new long[]{-1, pictureCache.maxId};
        }
        for (IdUriEntry entry : pictureCache.entries) {
            if (entry.uri.equals(uri)) {
                return new long[]{entry.id, pictureCache.maxId};
            }
        }
        return new long[]{-1, pictureCache.maxId};
    }

    // Returns {saved max id, saved count} for the media type and uri.
    private static synchronized long[] lookupIds(MediaType mediaType, Uri uri) {
        if (MediaType.AUDIO == mediaType) {
            return lookupAudioIds(uri);
        } else if (MediaType.PICTURE == mediaType) {
            return lookupPictureIds(uri);
        } else if (MediaType.VIDEO == mediaType) {
            return lookupVideoIds(uri);
        } else {
            // OTHER and GALLERY have no cache, so both values report unknown.
            return new long[]{-1, -1};
        }
    }

    /**
     * Same lookup as for audio, over the video cache.
     */
    private static long[] lookupVideoIds(Uri uri) {
        if (videoCache.entries == null) {
            return new long[]{-1, videoCache.maxId};
        }
        for (IdUriEntry entry : videoCache.entries) {
            if (entry.uri.equals(uri)) {
                return new long[]{entry.id, videoCache.maxId};
            }
        }
        return new long[]{-1, videoCache.maxId};
    }

    /**
     * Stores j as the newest id for this uri, updating the matching entry or appending a new one,
     * and stores j2 in maxId. The list is created on first use, and OTHER or GALLERY store
     * nothing.
     */
    private static synchronized void storeIds(MediaType mediaType, long j, long j2, Uri uri) {
        boolean z = false;
        if (MediaType.AUDIO == mediaType) {
            audioCache.maxId = j2;
            if (audioCache.entries != null) {
                for (IdUriEntry entry : audioCache.entries) {
                    if (entry.uri.equals(uri)) {
                        entry.id = j;
                        z = true;
                        break;
                    }
                }
                if (!z) {
                    audioCache.entries.add(new IdUriEntry(j, uri));
                }
            } else {
                audioCache.entries = new ArrayList();
                audioCache.entries.add(new IdUriEntry(j, uri));
            }
        } else if (MediaType.PICTURE == mediaType) {
            pictureCache.maxId = j2;
            if (pictureCache.entries != null) {
                for (IdUriEntry entry2 : pictureCache.entries) {
                    if (entry2.uri.equals(uri)) {
                        entry2.id = j;
                        z = true;
                        break;
                    }
                }
                if (!z) {
                    pictureCache.entries.add(new IdUriEntry(j, uri));
                }
            } else {
                pictureCache.entries = new ArrayList();
                pictureCache.entries.add(new IdUriEntry(j, uri));
            }
        } else if (MediaType.VIDEO == mediaType) {
            videoCache.maxId = j2;
            if (videoCache.entries != null) {
                for (IdUriEntry entry22 : videoCache.entries) {
                    if (entry22.uri.equals(uri)) {
                        entry22.id = j;
                        z = true;
                        break;
                    }
                }
                if (!z) {
                    videoCache.entries.add(new IdUriEntry(j, uri));
                }
            } else {
                videoCache.entries = new ArrayList();
                videoCache.entries.add(new IdUriEntry(j, uri));
            }
        }
    }

    /**
     * Returns the newest id when it is above the id saved for its uri. Otherwise it returns -2
     * when that id is not newer and the count is unchanged or unknown, and -3 when the newest
     * item's size is 0. In every other case it returns -1: failed or empty query, no cursor,
     * unmappable row, or a not-newer id with a changed count.
     */
    public final long queryLatestId(MediaType mediaType) {
        ListQueryDto listQueryDto = new ListQueryDto();
        // OTHER and GALLERY leave the item type unset here.
        if (MediaType.PICTURE == mediaType) {
            listQueryDto.setTypeOfItem("PICTURE");
        } else if (MediaType.VIDEO == mediaType) {
            listQueryDto.setTypeOfItem("MOVIE");
        } else if (MediaType.AUDIO == mediaType) {
            listQueryDto.setTypeOfItem("SONG");
        }
        listQueryDto.setQueryDensity(ListQueryDto.QueryDensity.ID_QUERY);
        SortInfoDto sortInfoDto = new SortInfoDto();
        sortInfoDto.setField("_id");
        sortInfoDto.setSortType("desc");
        listQueryDto.setSorting(sortInfoDto);
        long j;
        LatestItemsContainer queryAssets;
        Cursor cursor = null;
        try {
            queryAssets = this.mediaQuery.queryAssets(this.context, listQueryDto);
        } catch (AssetException e) {
            this.logger.e("LatestMediaLoader", "assetException :", e, new Object[0]);
            queryAssets = null;
        }
        if (queryAssets == null) {
            this.cursorReleaser.closeCursor(cursor);
            return -1;
        }
        try {
            int totalCount = queryAssets.getTotalCount();
            // The finally block still closes the container's cursors on these early returns.
            if (totalCount <= 0) {
                return -1;
            }
            cursor = queryAssets.getLatestCursor();
            if (cursor == null) {
                return -1;
            }
            // The latest uri is the key under which the id is cached, so separate content uris
            // keep separate saved ids.
            Uri uri = queryAssets.getLatestUri();
            cursor.moveToNext();
            FolderItem folderItem = this.mediaQuery.mapCursor(cursor, listQueryDto);
            if (folderItem == null) {
                return -1;
            }
            if (folderItem.getUri() != null) {
                // pendingStore is notified of the newest item whatever code this call ends up
                // returning.
                this.pendingStore.onNewMediaFolder(mediaType, folderItem.getUri().toString());
            }
            // A non-numeric identifier becomes -1, which can only count as newer than an empty
            // cache's -1 if it is larger, so it never is.
            if (folderItem.getIdentifier() instanceof Number) {
                j = ((Number) folderItem.getIdentifier()).longValue();
            } else {
                j = -1;
            }
            long[] lookupIds = lookupIds(mediaType, uri);
            // Done before the comparison below, so every picture call reschedules the check,
            // including ones that return a negative code.
            if (MediaType.PICTURE == mediaType) {
                this.handler.removeCallbacks(this.checkRunnable);
                this.handler.postDelayed(this.checkRunnable, 1000);
            }
            this.logger.d("LatestMediaLoader", "%s, cursorCount: %d, latestId: %d, savedMaxId: %d, savedCount: %d", mediaType, totalCount, j, lookupIds[0], lookupIds[1]);
            // Example: with saved id 500 and count 40, a newest id of 500 with count 39 gives -1,
            // and with count 40 gives -2; the cache is updated to the new count either way.
            if (j <= lookupIds[0]) {
                long count = totalCount;
                long retValue = count != lookupIds[1] && -1 != lookupIds[1] ? -1 : -2;
                this.logger.d("LatestMediaLoader", "%s, delete / update happens, retValue: %d", mediaType, retValue);
                storeIds(mediaType, j, count, uri);
                return retValue;
            }
            // Returns before storeIds, so the cache keeps the previous id and a later call treats
            // this same id as new again.
            if (0 == folderItem.getSize()) {
                return -3;
            }
            storeIds(mediaType, j, (long) totalCount, uri);
            return j;
        } finally {
            // queryAssets is non-null here, because the null case returned before the try.
            this.cursorReleaser.closeCursors(queryAssets.getCursors());
        }
    }

    /**
     * Returns the newest existing item of the type or null; any query exception is swallowed and
     * gives null. This is the only place ids are queued for checkRunnable.
     */
    public final FolderItem queryLatestItem(MediaType mediaType) {
        ListQueryDto listQueryDto = new ListQueryDto();
        applyMediaType(mediaType, listQueryDto);
        listQueryDto.setQueryDensity(ListQueryDto.QueryDensity.FULL_QUERY);
        SortInfoDto sortInfoDto = new SortInfoDto();
        sortInfoDto.setField("_id");
        sortInfoDto.setSortType("desc");
        listQueryDto.setSorting(sortInfoDto);
        LatestItemsContainer queryAssets = null;
        try {
            queryAssets = this.mediaQuery.queryAssets(this.context, listQueryDto);
        } catch (AssetException exception) {}
        try {
            Cursor cursor;
            if (queryAssets != null && queryAssets.getTotalCount() > 0) {
                cursor = queryAssets.getLatestCursor();
                if (cursor != null) {
                    cursor.moveToNext();
                    FolderItem folderItem = this.mediaQuery.mapCursor(cursor, listQueryDto);
                    if (folderItem != null && folderItem.getUri() != null) {
                        this.logger.d("LatestMediaLoader", "item.localPath: %s", folderItem.getUri());
                        long assetSize = this.fileChecker.getAssetSize(folderItem);
                        if (0 < assetSize) {
                            folderItem.setSize(assetSize);
                        }
                        // Only -1 is treated as a missing file here, whereas collectItems drops
                        // any negative size.
                        if (-1 != assetSize) {
                            // The identifier is cast to Long, so this method requires Long
                            // identifiers.
                            this.lastIds.add((Long) folderItem.getIdentifier());
                            this.pendingStore.onNewMediaFolder(mediaType, folderItem.getUri().toString());
                            return folderItem;
                        }
                        this.logger.d("LatestMediaLoader", "file: %s doesn't exist, ignore!", folderItem.getUri());
                        return null;
                    } else {
                        return null;
                    }
                }
            } else {
                cursor = null;
            }
            if (queryAssets == null) {
                this.cursorReleaser.closeCursor(cursor);
            }
            return null;
        } finally {
            if (queryAssets != null) {
                this.cursorReleaser.closeCursors(queryAssets.getCursors());
            }
        }
    }

    /**
     * Scans up to 30 newest rows of mediaType and keeps those isPending accepts, that map to an
     * item and whose file exists; run uses the result only for the logged count.
     */
    private final class InitRunnable implements Runnable {
        private MediaType mediaType;

        private List<FolderItem> collectInitItems(ListQueryDto listQueryDto, Cursor cursor) {
            ArrayList<FolderItem> arrayList = new ArrayList<>();
            cursor.moveToNext();
            int i = 0;
            while (!cursor.isAfterLast() && 30 > ((long) i)) {
                i++;
                // Requires the repository to be a LocalDescriptionFactoryImpl, the same cast as in
                // collectItems.
                if (((LocalDescriptionFactoryImpl) LatestMediaLoader.this.mediaQuery).isPending(cursor)) {
                    AssetQueryRepository assetQueryRepository = LatestMediaLoader.this.mediaQuery;
                    Context context = LatestMediaLoader.this.context;
                    FolderItem mapCursor = assetQueryRepository.mapCursor(cursor, listQueryDto);
                    if (mapCursor == null) {
                        LatestMediaLoader.this.logger.d("LatestMediaLoader", "mInitRunnable, item {%s} is in exclude list", cursor.getPosition());
                    } else {
                        long assetSize = LatestMediaLoader.this.fileChecker.getAssetSize(mapCursor);
                        if (0 <= assetSize) {
                            if (0 < assetSize) {
                                mapCursor.setSize(assetSize);
                            }
                            arrayList.add(mapCursor);
                        } else {
                            LatestMediaLoader.this.logger.d("LatestMediaLoader", "mInitRunnable, file: %s doesn't exist, ignore", mapCursor.getUri());
                        }
                    }
                }
                cursor.moveToNext();
            }
            return arrayList;
        }

        @Override
        public final void run() {
            ListQueryDto listQueryDto = new ListQueryDto();
            LatestMediaLoader.this.applyMediaType(this.mediaType, listQueryDto);
            listQueryDto.setQueryDensity(ListQueryDto.QueryDensity.FULL_QUERY);
            SortInfoDto sortInfoDto = new SortInfoDto();
            sortInfoDto.setField("_id");
            sortInfoDto.setSortType("desc");
            listQueryDto.setSorting(sortInfoDto);
            Cursor cursor = null;
            try {
                cursor = LatestMediaLoader.this.mediaQuery.queryCursor(LatestMediaLoader.this.context, listQueryDto);
            } catch (AssetException e) {}
            try {
                // A failed query leaves the cursor null, and an empty one has nothing to scan; in
                // both cases the finally still calls closeCursor.
                if (cursor != null && cursor.getCount() > 0) {
                    LatestMediaLoader.this.logger.d("LatestMediaLoader", "mInitRunnable.run, cursorCount: %d", Integer.valueOf(cursor.getCount()));
                    List<FolderItem> pendingItems = collectInitItems(listQueryDto, cursor);
                    LatestMediaLoader.this.logger.d("LatestMediaLoader", "mInitRunnable, pending items count: %d, mediaType: %s", Integer.valueOf(pendingItems.size()), this.mediaType);
                }
            } finally {
                LatestMediaLoader.this.cursorReleaser.closeCursor(cursor);
            }
        }

        InitRunnable() {
        }
    }

    /**
     * Outcomes of checkPendingState: collectItems keeps only UNKNOWN, stops at either OLDER_THAN
     * state, and skips the remaining two.
     */
    public enum ItemPendingState {
        CONTAINED_IN_LAST_ID_ARRAY,
        OLDER_THAN_LAST_SESSION_OLDEST,
        OLDER_THAN_APP_LIVE_SESSION,
        ALREAY_IN_PENDING_DB,
        UNKNOWN
    }

    /**
     * Only VIDEO, PICTURE and AUDIO have id caches and query types in queryLatestId.
     */
    public enum MediaType {
        VIDEO,
        PICTURE,
        AUDIO,
        OTHER,
        GALLERY
    }

    /**
     * entries stays null until the first storeIds call; maxId starts at -1 for unknown and
     * afterwards holds the total count passed to storeIds.
     */
    private static final class IdCache {
        public ArrayList<IdUriEntry> entries;
        public long maxId = -1;

        IdCache() {
        }
    }

    /**
     * One entry per content uri, holding the newest id seen for it.
     */
    private static final class IdUriEntry {
        public long id;
        public Uri uri;

        public IdUriEntry(long j, Uri uri) {
            this.id = j;
            this.uri = uri;
        }
    }
}
