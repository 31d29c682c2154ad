/*
 * Keeps a SQLite table named cache that maps a checksum key and type prefix to a local file path,
 * along with the file size, the save time, a CRC32 hash of path plus size and a soft-delete flag,
 * and answers whether local files or cloud items already have an entry. Every database call,
 * writes included, runs between beginRead and endRead, which hold the read side of a shared
 * ReentrantReadWriteLock; only the close task takes the write side. endRead schedules a
 * main-looper message 30 seconds later that closes the helper on a new thread, and each beginRead
 * cancels a pending one, so the database stays open while calls keep coming. Lookups resolve a
 * stored path through the FileCache and DownloadTransport, and accept it only if the file was not
 * modified after the entry was saved. setup rewrites stored paths and hashes once when scoped
 * storage is in use after an app update.
 */
package com.bridato.syncdrive.android.model.thumbnails;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteException;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.ixvavio.repo.Path;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl;
import app.cloud.items.CloudItem;
import app.description.factory2.LocalDocumentsHandler;
import app.download.DownloadTransport;
import app.feature.Placeholder;
import app.media.query.MediaStoreHelper;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import preferences.PreferenceStore;
import remote.description.FileCache;
import util.arrays.StringArrayUtils;
import app.producers.IntentFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.zip.CRC32;

public class LocalFileHashDatabase implements LocalThumbnailSource {
    /**
     * Every database call is a reader, so many can run at once. The write lock is held only while
     * closing, so a close waits until no call sits between beginRead and endRead, and no call can
     * start while a close is running.
     */
    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Run on its own thread because taking the write lock can block until all read locks are
     * released, and that wait must not stall the main looper.
     */
    private final Runnable closeRunnable = new Runnable() {
        @Override
        public final void run() {
            LocalFileHashDatabase.this.lock.writeLock().lock();
            LocalFileHashDatabase.this.dbHelper.close();
            LocalFileHashDatabase.this.lock.writeLock().unlock();
        }
    };
    /**
     * Only checked for null in setup, just before the settings broadcast.
     */
    private IntentFactory settingsManager;
    private final Handler handler;
    /**
     * Supplies the SQLiteDatabase handles and closes cursors; closeRunnable closes it after the
     * idle delay.
     */
    protected ThumbnailCacheHelper dbHelper;
    /**
     * Maps a stored path's extension to a type, which getPath2 needs before it resolves the path.
     */
    private FileCache typeResolver;
    private LocalBroadcastManager broadcastSender;
    private final ExcludePathsHelper excludePaths;
    private PreferenceStore preferences;
    private final Logger logger;
    /**
     * Turns a stored path and type into a Path, whose last-modified date getPath2 compares with
     * the saved timestamp.
     */
    private DownloadTransport pathResolver;

    public LocalFileHashDatabase(Context context, Logger logger,
                                 Placeholder placeholder,
                                 String str,
                                 ExcludePathsHelper excludePathsHelper,
                                 LocalBroadcastManager localBroadcastSender, IntentFactory settingsManager, PreferenceStore preferences,
                                 DownloadTransport downloadTransport,
                                 FileCache typeResolver) {
        // The string argument is passed to the helper along with the context and logger.
        this.dbHelper = new ThumbnailCacheHelper(context, str, logger);
        this.logger = logger;
        this.excludePaths = excludePathsHelper;
        this.settingsManager = settingsManager;
        this.broadcastSender = localBroadcastSender;
        this.preferences = preferences;
        this.pathResolver = downloadTransport;
        this.typeResolver = typeResolver;
        // placeholder only has to be non-null; it is not kept.
        Objects.requireNonNull(placeholder);
        // Closes the database on a background thread once the delayed close message arrives
        this.handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // Only message 1, the idle-close message posted by endRead, is handled here;
                // returning false leaves other messages to the handler's default handling.
                if (message.what != 1) {
                    return false;
                }
                new Thread(LocalFileHashDatabase.this.closeRunnable).start();
                return true;
            }
        });
    }

    /**
     * Feeds the path bytes (platform default charset) and then the size written as lowercase hex,
     * so path "/a" with size 255 feeds "/a" then "ff". The CRC32 value comes back as unpadded
     * lowercase hex. The same path and size always give the same hash, which is how rows are
     * matched to local files.
     */
    private static String computeHash(String str, long j) {
        CRC32 crc32 = new CRC32();
        crc32.update(str.getBytes());
        crc32.update(Long.toHexString(j).getBytes());
        return Long.toHexString(crc32.getValue());
    }

    /**
     * Cancelling the pending close before locking keeps the idle timer from closing the database
     * just as a new call starts.
     */
    private void beginRead() {
        this.handler.removeMessages(1);
        this.lock.readLock().lock();
    }

    /**
     * Reports whether the cursor has at least one row, and closes any non-null cursor. z is the
     * caller's database-open check; a closed cursor or closed database counts as no match.
     */
    private boolean closeAndCheckFirst(Cursor cursor, boolean z) {
        if (cursor == null) {
            return false;
        }
        boolean z2 = !cursor.isClosed() && z && cursor.getCount() > 0 && cursor.moveToFirst();
        this.dbHelper.closeCursor(cursor);
        return z2;
    }

    /**
     * Releases the lock, then posts message 1 with a 30000 ms delay, which restarts the idle
     * countdown after each call. It must pair with exactly one beginRead, which is why callers put
     * it in finally.
     */
    private void endRead() {
        this.logger.debug("LocalFileCacheHashDb", "unlockDatabase");
        this.lock.readLock().unlock();
        this.logger.debug("LocalFileCacheHashDb", "Database unlocked");
        this.handler.sendEmptyMessageDelayed(1, 30000);
    }

    @Override
    public final String getThumbnailPath(String str, String str2, String str3) {
        this.logger.debug("LocalFileCacheHashDb", "getLocalFilePath(), checkSum=%s, mediaType=%s, fileSize=%s", str2, str, str3);
        try {
            return getPath2(str, str2, true).getPath();
        } catch (IllegalArgumentException e) {
            this.logger.error("LocalFileCacheHashDb", "getLocalFilePath(), IllegalArgumentException =%s", e, e);
            return "";
        }
    }

    @Override
    public final List<CloudItem> filterFolderItems(List<? extends CloudItem> list) {
        this.logger.debug("LocalFileCacheHashDb", "> filterExistingFolderItems(%d)", Integer.valueOf(list.size()));
        // Keyed by hash. Two items with the same path and size share a key, so the later one
        // replaces the earlier while keeping the first one's position.
        Map linkedHashMap = new LinkedHashMap();
        try {
            Iterator it = list.iterator();
            beginRead();
            SQLiteDatabase readableDatabase = getReadableDatabase();
            while (it.hasNext()) {
                StringBuilder stringBuilder = new StringBuilder();
                String[] strArr = null;
                stringBuilder.append("hash IN (");
                int i = 0;
                // Capping each query at 999 items keeps the IN list within SQLite's usual limit on
                // bound parameters.
                while (999 > i && it.hasNext()) {
                    CloudItem cloudItem = (CloudItem) it.next();
                    if (!(cloudItem == null || cloudItem.getUri() == null || cloudItem.getUri().getPath() == null)) {
                        String computeHash = computeHash(cloudItem.getUri().getPath(), cloudItem.getSize());
                        linkedHashMap.put(computeHash, cloudItem);
                        if (strArr != null) {
                            stringBuilder.append(", ");
                        }
                        stringBuilder.append("?");
                        // strArr starts null, so a separator goes before every placeholder except
                        // that of the first valid item.
                        strArr = StringArrayUtils.concat(strArr, new String[]{computeHash});
                    }
                    i++;
                }
                stringBuilder.append(")");
                // Any row with a matching hash counts, including rows marked deleted.
                Cursor query = readableDatabase.query("cache", new String[]{"hash", "timestamp", "value"}, stringBuilder.toString(), strArr, null, null, null, null);
                boolean z = query != null && query.moveToFirst();
                while (z) {
                    String string = query.getString(0);
                    // Each hash found in the table drops its item from the map; what remains after
                    // all batches is the result.
                    if (((CloudItem) linkedHashMap.get(string)) != null) {
                        linkedHashMap.remove(string);
                    }
                    z = query.moveToNext();
                }
                this.dbHelper.closeCursor(query);
            }
            this.logger.debug("LocalFileCacheHashDb", "< filterExistingFolderItems(%d)", Integer.valueOf(linkedHashMap.size()));
            return new ArrayList(linkedHashMap.values());
        } catch (SQLiteException e) {
            this.logger.error("LocalFileCacheHashDb", "Catch a SQLiteException : ", e, new Object[0]);
            return new ArrayList(linkedHashMap.values());
        } finally {
            endRead();
        }
    }

    @Override
    public final void onFolderItem(CloudItem cloudItem) {
        this.logger.debug("LocalFileCacheHashDb", "setAsNotUploaded, folderItem = %s", cloudItem);
        String checksum = cloudItem.getChecksum();
        if (checksum != null) {
            String str;
            long dataClassType = cloudItem.getDataClassType();
            if (dataClassType == 4) {
                str = ThumbnailCacheManagerImpl.ValueLoadRequest.buildIndexPrefix(ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.DOCS);
            } else if (dataClassType == 16) {
                str = ThumbnailCacheManagerImpl.ValueLoadRequest.buildIndexPrefix(ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.SONG);
            } else if (dataClassType == 64) {
                str = ThumbnailCacheManagerImpl.ValueLoadRequest.buildIndexPrefix(ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.VIDEO);
            } else if (dataClassType == 32) {
                str = ThumbnailCacheManagerImpl.ValueLoadRequest.buildIndexPrefix(ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.IMAGE);
            } else {
                str = ThumbnailCacheManagerImpl.ValueLoadRequest.buildIndexPrefix(ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.OTHER);
            }
            // The read lock is enough for this delete because the lock only keeps the idle close
            // out; a locked database yields null below, which is logged the same as no matching
            // row.
            beginRead();
            SQLiteDatabase writableDatabase = getWritableDatabase();
            try {
                if (writableDatabase == null || writableDatabase.delete("cache", "key=? AND type=?", new String[]{checksum, str}) <= 0) {
                    this.logger.debug("LocalFileCacheHashDb", "item not found, key==%s, type==%s", checksum, str);
                } else {
                    this.logger.debug("LocalFileCacheHashDb", "item deleted, key==%s, type==%s", checksum, str);
                }
            } finally {
                endRead();
            }
        } else {
            throw new IllegalArgumentException("null key not supported");
        }
    }

    @Override
    public final void setup(LocalMediaManager localMediaManager, LocalDocumentsHandler localDocumentsHandler) {
        boolean z = this.preferences.getBoolean2("key_app_update_installed");
        boolean z2 = this.preferences.getBoolean2("key_hash_updated_for_q");
        boolean isScopedStorage = MediaStoreHelper.versionHelper.isScopedStorage();
        this.logger.debug("LocalFileCacheHashDb", "is Hash replacement needed for Q -- upgraded: %b - hashUpdatedForQ: %b - isScopedStorage: %b", Boolean.valueOf(z), Boolean.valueOf(z2), Boolean.valueOf(isScopedStorage));
        if (z && !z2 && isScopedStorage) {
            try {
                this.logger.debug("LocalFileCacheHashDb", "Photos hash update");
                // One MediaCounts instance and one list are reused; clearing the list between
                // queries limits each replaceHashes call to one media kind.
                LocalMediaManager.MediaCounts mediaCounts = localMediaManager.new MediaCounts(this.excludePaths);
                List arrayList = new ArrayList();
                mediaCounts.queryPictureItems(arrayList);
                replaceHashes(arrayList);
                this.logger.debug("LocalFileCacheHashDb", "Videos hash update");
                arrayList.clear();
                mediaCounts.queryVideoItems(arrayList);
                replaceHashes(arrayList);
                this.logger.debug("LocalFileCacheHashDb", "Audio hash update");
                arrayList.clear();
                mediaCounts.queryAudioItems(arrayList);
                replaceHashes(arrayList);
                this.logger.debug("LocalFileCacheHashDb", "Document hash update");
                replaceHashes(localDocumentsHandler.loadDocuments());
                this.logger.debug("LocalFileCacheHashDb", "Hash update completed, refreshing the pending media counts");
                localMediaManager.refreshPendingMediaCounts();
                this.logger.debug("LocalFileCacheHashDb", "Hash update completed, refreshing the backup icon");
                Objects.requireNonNull(this.settingsManager);
                this.broadcastSender.sendBroadcast(new Intent("settings_changed"));
            } catch (Exception e) {
                this.logger.error("LocalFileCacheHashDb", "Exception updating hash for Q: ", e, new Object[0]);
            }
            // Both flags are written after the try, so an update that failed part way is not run
            // again on the next setup.
            this.preferences.putBoolean("key_hash_updated_for_q", true);
            this.preferences.putBoolean("key_app_update_installed", false);
        }
    }

    @Override
    public final void deleteThumbnail(String str, String str2) {
        this.logger.debug("LocalFileCacheHashDb", "removeValue, key==%s, type==%s", str2, str);
        if (str == null) {
            throw new IllegalArgumentException("null type not supported");
        } else if (str2 == null) {
            throw new IllegalArgumentException("null key not supported");
        } else {
            beginRead();
            SQLiteDatabase writableDatabase = getWritableDatabase();
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put("deleted", Integer.valueOf(1));
                if (writableDatabase == null || writableDatabase.update("cache", contentValues, "key=? AND type=?", new String[]{str2, str}) <= 0) {
                    this.logger.debug("LocalFileCacheHashDb", "item not found, key==%s, type==%s", str2, str);
                } else {
                    this.logger.debug("LocalFileCacheHashDb", "item removed, key==%s, type==%s", str2, str);
                }
            } finally {
                endRead();
            }
        }
    }

    @Override
    public final Path getPath2(String str, String str2, boolean z) {
        if (str == null) {
            throw new IllegalArgumentException("null type not supported");
        } else if (str2 == null) {
            throw new IllegalArgumentException("null key not supported");
        } else {
            beginRead();
            SQLiteDatabase readableDatabase = getReadableDatabase();
            Cursor query = null;
            try {
                query = readableDatabase.query("cache", new String[]{"value", "timestamp"}, "key=? AND type=? AND deleted=0", new String[]{str2, str}, null, null, null);
                if (query != null && query.moveToFirst()) {
                    String string = query.getString(0);
                    long j = query.getLong(1);
                    // When more than one row matches, the second row's value and timestamp replace
                    // the first's.
                    if (1 < query.getCount()) {
                        query.moveToNext();
                        string = query.getString(0);
                        j = query.getLong(1);
                    }
                    if (string != null) {
                        // The type is resolved from the value's extension; if it resolves to null,
                        // no path is returned.
                        String resolveType = this.typeResolver.resolveType(null, Path.retrieveExtension(string));
                        this.logger.debug("LocalFileCacheHashDb", "value=%s, typeOfItem=%s", string, resolveType);
                        if (resolveType != null) {
                            Path resolvePath = this.pathResolver.resolvePath(string, null, resolveType, z);
                            // A file modified after the entry was saved, for example at 2000 ms
                            // against a timestamp of 1500 ms, is treated as stale and reported as
                            // not found.
                            if (resolvePath != null && resolvePath.getDateLastModified() <= j) {
                                this.logger.debug("LocalFileCacheHashDb", "item found, key==%s, type==%s, value==%s", str2, str, string);
                                return resolvePath;
                            }
                        }
                    }
                }
                this.logger.debug("LocalFileCacheHashDb", "item not found, key==%s, type==%s", str2, str);
                return new Path(null);
            } finally {
                this.dbHelper.closeCursor(query);
                this.logger.debug("LocalFileCacheHashDb", "-getLocalFilePath(%s, %s)", str, str2);
                endRead();
            }
        }
    }

    @Override
    public final synchronized void saveThumbnail(String str, String str2, String str3, long j) {
        if (str2 == null) {
            throw new IllegalArgumentException("null key not supported");
        } else if (str == null) {
            throw new IllegalArgumentException("null type not supported");
        } else if (str3 == null) {
            throw new IllegalArgumentException("null value not supported");
        } else {
            beginRead();
            SQLiteDatabase writableDatabase = getWritableDatabase();
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put("key", str2);
                contentValues.put("value", str3);
                contentValues.put("timestamp", Long.valueOf(System.currentTimeMillis()));
                contentValues.put("size", Long.valueOf(j));
                contentValues.put("deleted", Integer.valueOf(0));
                contentValues.put("hash", computeHash(str3, j));
                contentValues.put("type", str);
                // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE, so a row that clashes
                // on a unique constraint is replaced. A locked database (null) skips the insert
                // without logging, and a -1 result is only logged.
                if (writableDatabase != null && -1 == writableDatabase.insertWithOnConflict("cache", null, contentValues, 5)) {
                    this.logger.error("LocalFileCacheHashDb", "failed to save entry, key==%s, type==%s, value==%s", str2, str, str3);
                }
            } finally {
                endRead();
            }
        }
    }

    @Override
    public final boolean isSupported(DescriptionItem descriptionItem) {
        if (descriptionItem == null) {
            return false;
        }
        boolean z;
        Cursor query;
        boolean closeAndCheckFirst;
        beginRead();
        try {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        if (!TextUtils.isEmpty(descriptionItem.getChecksum())) {
            query = readableDatabase.query("cache", null, "key=?", new String[]{descriptionItem.getChecksum()}, null, null, null);
            // readableDatabase.isOpen() supplies the flag that closeAndCheckFirst requires before
            // it reads the cursor.
            closeAndCheckFirst = closeAndCheckFirst(query, readableDatabase.isOpen());
            z = closeAndCheckFirst;
        } else {
            z = false;
        }
        if (!z) {
            query = readableDatabase.query("cache", null, "hash=?", new String[]{computeHash(descriptionItem.getLocalFilePath(), descriptionItem.getFileSize())}, null, null, null);
            closeAndCheckFirst = closeAndCheckFirst(query, readableDatabase.isOpen());
            z = closeAndCheckFirst;
        }
        } finally {
            endRead();
        }
        return z;
    }

    @Override
    public final List<DescriptionItem> filterItems(List<? extends DescriptionItem> list) {
        this.logger.debug("LocalFileCacheHashDb", "> filterExisting(%d)", Integer.valueOf(list.size()));
        Map linkedHashMap = new LinkedHashMap();
        try {
            Iterator it = list.iterator();
            beginRead();
            SQLiteDatabase readableDatabase = getReadableDatabase();
            while (it.hasNext()) {
                StringBuilder stringBuilder = new StringBuilder();
                String[] strArr = null;
                stringBuilder.append("hash IN (");
                int i = 0;
                while (999 > i && it.hasNext()) {
                    // Every item gets a placeholder here, so the separator goes before each item
                    // but the first.
                    if (i > 0) {
                        stringBuilder.append(", ");
                    }
                    DescriptionItem descriptionItem = (DescriptionItem) it.next();
                    String computeHash = computeHash(descriptionItem.getLocalFilePath(), descriptionItem.getFileSize());
                    linkedHashMap.put(computeHash, descriptionItem);
                    stringBuilder.append("?");
                    strArr = StringArrayUtils.concat(strArr, new String[]{computeHash});
                    i++;
                }
                stringBuilder.append(")");
                Cursor query = readableDatabase.query("cache", new String[]{"hash", "timestamp", "value"}, stringBuilder.toString(), strArr, null, null, null, null);
                boolean z = query != null && query.moveToFirst();
                while (z) {
                    String string = query.getString(0);
                    long j = query.getLong(1);
                    DescriptionItem descriptionItem2 = (DescriptionItem) linkedHashMap.get(string);
                    if (descriptionItem2 != null) {
                        Date creationDate = descriptionItem2.getCreationDate();
                        if (creationDate == null || creationDate.getTime() <= j) {
                            linkedHashMap.remove(string);
                        }
                    }
                    z = query.moveToNext();
                }
                this.dbHelper.closeCursor(query);
            }
            this.logger.debug("LocalFileCacheHashDb", "< filterExisting(%d)", Integer.valueOf(linkedHashMap.size()));
            return new ArrayList(linkedHashMap.values());
        } catch (SQLiteException e) {
            this.logger.error("LocalFileCacheHashDb", "Catch a SQLiteException : ", e, new Object[0]);
            return new ArrayList(linkedHashMap.values());
        } finally {
            endRead();
        }
    }

    /**
     * Rewrites stored rows whose value ends with one of the items' local paths: the value becomes
     * that path, and the hash is recomputed from it and the stored size. Items go in batches of
     * 999 LIKE patterns, and each batch is read and then updated in its own transaction. A null or
     * empty list returns before locking.
     */
    final void replaceHashes(List<? extends DescriptionItem> list) {
        if (list == null || list.isEmpty()) {
            this.logger.debug("LocalFileCacheHashDb", "No items to update hash");
            return;
        }
        String str = "LocalFileCacheHashDb";
        this.logger.debug(str, "Total items for Q hash update: %d", Integer.valueOf(list.size()));
        beginRead();
        try {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        Iterator it = list.iterator();
        StringBuilder stringBuilder;
        while (it.hasNext()) {
            List arrayList = new ArrayList();
            stringBuilder = new StringBuilder();
            List arrayList2 = new ArrayList();
            int i = 0;
            while (999 > i && it.hasNext()) {
                if (i > 0) {
                    stringBuilder.append(" OR ");
                }
                // Each pattern is the item path with a leading %, so it matches any value that
                // ends with that path.
                stringBuilder.append("value LIKE ?");
                StringBuilder stringBuilder2 = new StringBuilder();
                stringBuilder2.append("%");
                stringBuilder2.append(((DescriptionItem) it.next()).getLocalFilePath());
                arrayList2.add(stringBuilder2.toString());
                i++;
            }
            // Rows come back ordered by value, and the same writable handle later runs the
            // updates.
            Cursor query = writableDatabase.query("cache", new String[]{"hash", "value", "size"}, stringBuilder.toString(), (String[]) arrayList2.toArray(new String[0]), null, null, "value", null);
            if (query != null) {
                try {
                    // Sorted so matching tries patterns in path order. A pattern is removed once
                    // it matches, so each item path rewrites at most one row.
                    Collections.sort(arrayList2);
                    while (query.moveToNext()) {
                        String substring;
                        String string = query.getString(query.getColumnIndex("hash"));
                        String string2 = query.getString(query.getColumnIndex("value"));
                        long j = query.getLong(query.getColumnIndex("size"));
                        int i2 = 0;
                        while (i2 < arrayList2.size()) {
                            // substring(1) strips the leading %. For example, pattern "%/b/c.jpg"
                            // against value "/a/b/c.jpg" gives the new value "/b/c.jpg" and a hash
                            // of "/b/c.jpg" plus the row's size in hex.
                            substring = ((String) arrayList2.get(i2)).substring(1);
                            if (string2.endsWith(substring)) {
                                // Arguments are stored value, stored hash, matched path and new
                                // hash; getValue returns the first and getOldHash the second.
                                arrayList.add(new HashReplacement(string2, string, substring, computeHash(substring, j)));
                                arrayList2.remove(i2);
                                break;
                            }
                            i2++;
                        }
                    }
                } catch (Exception e) {
                    this.logger.error("LocalFileCacheHashDb", "collectAndReplaceHash - Exception reading values from Hash: ", e, new Object[0]);
                } finally {
                    query.close();
                }
                // All updates of a batch share one transaction. An exception skips
                // setTransactionSuccessful, so endTransaction rolls the whole batch back.
                writableDatabase.beginTransaction();
                int i3 = 0;
                try {
                    Iterator it2 = arrayList.iterator();
                    i3 = 0;
                    while (true) {
                        if (!it2.hasNext()) {
                            break;
                        }
                        HashReplacement hashReplacement = (HashReplacement) it2.next();
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("hash", hashReplacement.getNewHash());
                        contentValues.put("value", hashReplacement.getPathSuffix());
                        StringBuilder stringBuilder3 = new StringBuilder();
                        stringBuilder3.append("value=? AND ");
                        stringBuilder3.append("hash");
                        stringBuilder3.append("=?");
                        // Matching on both value and old hash limits the update to the row read
                        // above.
                        i3 += writableDatabase.update("cache", contentValues, stringBuilder3.toString(), new String[]{hashReplacement.getValue(), hashReplacement.getOldHash()});
                    }
                    writableDatabase.setTransactionSuccessful();
                } catch (Exception e2) {
                    this.logger.error("LocalFileCacheHashDb", "collectAndReplaceHash - Exception updating the Hash: ", e2, new Object[0]);
                } finally {
                    writableDatabase.endTransaction();
                }
                str = "LocalFileCacheHashDb";
                Object[] objArr = new Object[1];
                objArr[0] = Integer.valueOf(i3);
                logger.debug(str, "Q hash update complete - total updates: %d", objArr);
            }
        }
        } finally {
            endRead();
        }
    }

    /**
     * Arguments are type, value and size. Returns one MovieDescriptionItem per row with exactly
     * that value, size and type, carrying the row's key as checksum and its timestamp as creation
     * date. The size is bound as its decimal string.
     */
    public final List<DescriptionItem> getDescriptionItems(String str, String str2, long j) {
        this.logger.debug("LocalFileCacheHashDb", "getDescriptionItems: %s, %s, %d", str, str2, j);
        List<DescriptionItem> descriptionItems = new ArrayList<>();
        beginRead();
        try (Cursor query = getReadableDatabase().query("cache", new String[]{"key", "size", "timestamp"}, "value=? AND size=? AND type=?", new String[]{str2, String.valueOf(j), str}, null, null, null)) {
            if (query != null) {
                while (query.moveToNext()) {
                    DescriptionItem movieDescriptionItem = new MovieDescriptionItem();
                    movieDescriptionItem.setChecksum(query.getString(0));
                    movieDescriptionItem.setSize(query.getLong(1));
                    movieDescriptionItem.setCreationDate(new Date(query.getLong(2)));
                    descriptionItems.add(movieDescriptionItem);
                }
            }
        } finally {
            endRead();
        }
        return descriptionItems;
    }

    @Override
    public final void reset() {
        beginRead();
        SQLiteDatabase writableDatabase = getWritableDatabase();
        if (writableDatabase != null) {
            writableDatabase.execSQL(String.format("DELETE FROM %s", new Object[]{"cache"}));
        }
        endRead();
    }

    @Override
    public final Path getLocalPath(String str, String str2) {
        return getPath2(str, str2, true);
    }

    /**
     * Errors from opening the database propagate from here, unlike in getWritableDatabase.
     */
    protected final SQLiteDatabase getReadableDatabase() {
        return this.dbHelper.getReadableDatabase();
    }

    /**
     * Returns null when SQLite reports the database locked; onFolderItem, deleteThumbnail,
     * saveThumbnail and reset check for null and skip their write.
     */
    protected final SQLiteDatabase getWritableDatabase() {
        try {
            return this.dbHelper.getWritableDatabase();
        } catch (SQLiteDatabaseLockedException unused) {
            return null;
        }
    }

    /**
     * Holds one planned row rewrite for replaceHashes: the stored value and hash to match, and the
     * new path and hash to write.
     */
    final class HashReplacement {
        private String oldHash;
        private String value;
        private String pathSuffix;
        private String newHash;

        HashReplacement(String str, String str2, String str3, String str4) {
            this.oldHash = str;
            this.value = str2;
            this.pathSuffix = str3;
            this.newHash = str4;
        }

        final String getOldHash() {
            return this.value;
        }

        final String getValue() {
            return this.oldHash;
        }

        final String getNewHash() {
            return this.newHash;
        }

        final String getPathSuffix() {
            return this.pathSuffix;
        }
    }
}
