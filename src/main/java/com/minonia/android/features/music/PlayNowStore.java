/*
 * Keeps a play-now queue of songs in a temporary SQLite table. Each row stores a serialized song
 * blob, an item hash code that identifies the entry, a song hash code, a playback position
 * (orderNumber) and a shuffle position (shuffleNumber, -1 when unassigned). One static connection
 * and one static lock are shared by every instance; each public database operation takes the lock,
 * calls openDatabase to create the connection and table on demand, then queries or writes. Reads
 * rebuild PlayNowDescriptionItem objects from the blob, and insertions, removals, reordering,
 * reshuffling, updates and closing call notifyListeners. Because the table is temporary, closing
 * the connection discards the whole queue.
 */
package com.minonia.android.features.music;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elsadex.libs.spa.a_2;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.model.util.OutputStreamFactory;
import com.bridato.syncdrive.android.model.util.TrackingObjectOutputStream;
import com.minonia.android.util.Logger;
import streams.ObjectReader;
import streams.ObjectReaderFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public final class PlayNowStore {
    /**
     * Static, so every PlayNowStore instance serializes its database work on the same monitor that
     * guards the shared static connection below.
     */
    private static final Object lock = new Object();
    public static final int defaultFlag = 0;
    /**
     * Created once by openDatabase and reused for every later reopen of the connection.
     */
    private static PlayNowDatabaseHelper databaseHelper = null;
    /**
     * Shared connection; null until openDatabase runs and again after closeDatabase. The temporary
     * table exists only while this connection stays open.
     */
    private static SQLiteDatabase database = null;
    private final Context context;
    private final Logger logger;
    /**
     * Guarded by synchronizing on the list itself in register and unregister, not by lock.
     */
    private final List<PlayNowListener> listeners;
    /**
     * Serializes a SongDescriptionItem into the songItem blob; objectReaderFactory below reads
     * that blob back.
     */
    private final OutputStreamFactory objectWriterFactory;
    private final ObjectReaderFactory objectReaderFactory;

    public interface PlayNowListener {
        void onPlayNowChanged();
    }

    /**
     * Stores collaborators only; no database work happens until the first method that calls
     * openDatabase.
     */
    public PlayNowStore(Context context, Logger logger, OutputStreamFactory objectWriterFactory, ObjectReaderFactory objectReaderFactory) {
        this.listeners = a_2.a();
        this.context = context;
        this.logger = logger;
        this.objectWriterFactory = objectWriterFactory;
        this.objectReaderFactory = objectReaderFactory;
    }

    /**
     * The column order fixes the indices readers use: id 0, hashCode 1, songItemHashCode 2,
     * songItem 3, orderNumber 4, shuffleNumber 5, which readItemFromCursor relies on for SELECT *
     * rows. TEMPORARY means SQLite drops the table when the connection closes.
     */
    private String createTableSql() {
        return String.format("CREATE TEMPORARY TABLE %s (%s INTEGER PRIMARY KEY, %s INTEGER, %s INTEGER, %s BLOB, %s INTEGER, %s INTEGER)", new Object[]{"PlayNowTable", "id", "hashCode", "songItemHashCode", "songItem", "orderNumber", "shuffleNumber"});
    }

    /**
     * Builds comma-separated bind markers for an IN list: 3 gives "?,?,?", 1 gives "?", and 0
     * gives an empty string because the loop never runs. i marks the last position so no trailing
     * comma is added.
     */
    private String makePlaceholders(int len) {
        StringBuilder sb = new StringBuilder();
        int i = len - 1;
        for (int i2 = 0; i2 < len; i2++) {
            sb.append("?");
            if (i2 != i) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * Converts each item's hashCode() to a string because rawQuery and delete take bind arguments
     * as String[]; the order matches the markers from makePlaceholders.
     */
    private String[] toHashCodeArray(List<PlayNowDescriptionItem> items) {
        List<String> list = new ArrayList();
        for (PlayNowDescriptionItem item : items) {
            list.add(String.valueOf(item.hashCode()));
        }
        return list.toArray(new String[0]);
    }

    /**
     * Appends every SongDescriptionItem in items in one transaction and returns the item at
     * selectedIndex. It returns null when that index holds a non-song, lies past the end or fails
     * to store. A negative selectedIndex is treated as 0.
     */
    public final PlayNowDescriptionItem addSongs(List<DescriptionItem> items, int selectedIndex) {
        synchronized (lock) {
            if (selectedIndex < 0) {
                selectedIndex = 0;
            }
            openDatabase();
            // Numbering continues after the current maximum, and only songs that reach insert
            // consume a number. Example: max 4 and items [song, folder, song] give the two songs
            // orderNumber 5 and 6.
            int orderNumber = getMaxOrderNumber();
            database.beginTransaction();
            PlayNowDescriptionItem result;
            try {
                result = null;
                for (int idx = 0; idx < items.size(); idx++) {
                    SongDescriptionItem songDescriptionItem = null;
                    try {
                        // Non-song entries are skipped but still advance idx, so selectedIndex
                        // refers to positions in the full list, not among songs only.
                        if (!(items.get(idx) instanceof SongDescriptionItem)) {
                            continue;
                        }
                        songDescriptionItem = (SongDescriptionItem) items.get(idx);
                        ContentValues values = new ContentValues();
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        TrackingObjectOutputStream out = this.objectWriterFactory.createStream(baos);
                        out.writeObject(songDescriptionItem);
                        out.flush();
                        out.close();
                        PlayNowDescriptionItem item = new PlayNowDescriptionItem(songDescriptionItem);
                        if (idx == selectedIndex) {
                            result = item;
                        }
                        values.put("hashCode", Integer.valueOf(item.hashCode()));
                        values.put("songItemHashCode", Integer.valueOf(songDescriptionItem.hashCode()));
                        values.put("songItem", baos.toByteArray());
                        int nextOrderNumber = orderNumber + 1;
                        values.put("orderNumber", Integer.valueOf(nextOrderNumber));
                        // -1 marks no shuffle position yet; in shuffle mode getNextSong draws from
                        // these rows once the assigned ones run out.
                        values.put("shuffleNumber", Integer.valueOf(-1));
                        baos.close();
                        database.insert("PlayNowTable", null, values);
                        // Advanced only after the insert call, so a song whose serialization
                        // throws does not consume a number.
                        orderNumber = nextOrderNumber;
                    } catch (Exception e) {
                        // A failed song is logged and skipped; the transaction is still marked
                        // successful, so the other songs are kept.
                        this.logger.e("y", "addToPlayNow(%s) %s", songDescriptionItem, e);
                    }
                }
                database.setTransactionSuccessful();
                notifyListeners();
            } finally {
                database.endTransaction();
            }
            return result;
        }
    }

    /**
     * Appends one song at the end of the order. Returns null if serialization throws or insert
     * returns -1, and notifies listeners only on success.
     */
    public final PlayNowDescriptionItem addToPlayNow(SongDescriptionItem songDescriptionItem) {
        synchronized (lock) {
            openDatabase();
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                TrackingObjectOutputStream out = this.objectWriterFactory.createStream(baos);
                out.writeObject(songDescriptionItem);
                out.flush();
                out.close();
                PlayNowDescriptionItem result = new PlayNowDescriptionItem(songDescriptionItem);
                ContentValues values = new ContentValues();
                values.put("hashCode", Integer.valueOf(result.hashCode()));
                values.put("songItemHashCode", Integer.valueOf(songDescriptionItem.hashCode()));
                values.put("songItem", baos.toByteArray());
                // getMaxOrderNumber starts from 0, so on an empty queue the new song gets
                // orderNumber 1.
                values.put("orderNumber", Integer.valueOf(getMaxOrderNumber() + 1));
                values.put("shuffleNumber", Integer.valueOf(-1));
                baos.close();
                if (-1L == database.insert("PlayNowTable", null, values)) {
                    return null;
                }
                notifyListeners();
                return result;
            } catch (Exception e) {
                this.logger.e("y", "addToPlayNow(%s), %s", songDescriptionItem, e);
                return null;
            }
        }
    }

    /**
     * Closing the connection drops the temporary table, so this empties the queue; the next
     * openDatabase starts with a fresh empty table. Listeners are notified after the lock is
     * released, whether or not anything was open.
     */
    public final void closeDatabase() {
        synchronized (lock) {
            long start = System.currentTimeMillis();
            this.logger.d("y", "closeDatabase", new Object[0]);
            if (database == null || !database.isOpen()) {
                this.logger.d("y", "closeDatabase: Database is already closed.", new Object[0]);
            } else {
                database.close();
                database = null;
            }
            long elapsedTime = System.currentTimeMillis() - start;
            this.logger.d("y", "clearPlayNowList: %s ms", Long.valueOf(elapsedTime));
        }
        notifyListeners();
    }

    /**
     * Returns the first or last entry in orderNumber order, or null when the table is empty, the
     * blob is not a song or decoding fails.
     */
    public final PlayNowDescriptionItem getEdgeItem(boolean first) {
        PlayNowDescriptionItem item = null;
        synchronized (lock) {
            openDatabase();
            try (Cursor cursor = database.query("PlayNowTable", new String[]{"id", "hashCode", "songItem"}, null, null, null, null, "orderNumber")) {
                if (cursor != null && (first ? cursor.moveToFirst() : cursor.moveToLast())) {
                    // Column 1 of this projection is hashCode (id 0, hashCode 1, songItem 2). It
                    // is passed to the constructor alongside the song, the same way updateItem
                    // passes oldItem.hashCode().
                    int mediaId = cursor.getInt(1);
                    try (ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(cursor.getBlob(2));
                         ObjectReader reader = this.objectReaderFactory.createReader(byteArrayInputStream)) {
                        try {
                            Object dm = reader.readObject();
                            if (dm instanceof SongDescriptionItem) {
                                item = new PlayNowDescriptionItem((SongDescriptionItem) dm, mediaId);
                            }
                        } catch (IllegalStateException ise) {
                            this.logger.e("y", "deserialize()", ise, new Object[0]);
                        }
                    } catch (Exception e) {
                        this.logger.e("y", "getPlayNowList()", e, new Object[0]);
                    }
                }
            }
        }
        return item;
    }

    /**
     * Decodes the current row of a SELECT * cursor, so it depends on the createTableSql column
     * order: blob at 3, item hash code at 1. Callers must first move the cursor onto a row. Errors
     * are logged and yield null.
     */
    final PlayNowDescriptionItem readItemFromCursor(Cursor cursor) {
        PlayNowDescriptionItem item = null;
        try (ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(cursor.getBlob(3));
             ObjectReader reader = this.objectReaderFactory.createReader(byteArrayInputStream)) {
            int mediaId = cursor.getInt(1);
            try {
                Object dm = reader.readObject();
                if (dm instanceof SongDescriptionItem) {
                    item = new PlayNowDescriptionItem((SongDescriptionItem) dm, mediaId);
                }
            } catch (IllegalStateException ise) {
                this.logger.e("y", "deserialize()", ise, new Object[0]);
            }
        } catch (Exception e) {
            this.logger.e("y", "getItemFromCursor()", e, new Object[0]);
        }
        return item;
    }

    /**
     * Needs an open connection and does not lock; each caller here holds lock and has already
     * called openDatabase. max stays 0 if the cursor is null or has no row.
     */
    protected final int getMaxOrderNumber() {
        int max = 0;
        Cursor cursor = database.rawQuery(String.format("SELECT MAX(%s) FROM %s", new Object[]{"orderNumber", "PlayNowTable"}), null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                max = cursor.getInt(0);
            }
            cursor.close();
        }
        return max;
    }

    /**
     * Returns the entry after lastDescriptionItem in playback order (orderNumber) or shuffle order
     * (shuffleNumber). It skips rows with a negative position and any item in ignoreItems. A null
     * lastDescriptionItem means starting from the lowest position. Returns null on error or when
     * nothing follows in normal order.
     */
    public final PlayNowDescriptionItem getNextSong(PlayNowDescriptionItem lastDescriptionItem, boolean shuffle, List<PlayNowDescriptionItem> ignoreItems) {
        PlayNowDescriptionItem result = null;
        synchronized (lock) {
            try {
                openDatabase();
                String orderByField = "orderNumber";
                if (shuffle) {
                    orderByField = "shuffleNumber";
                }
                String lastItemFilter;
                String ignoreItemFilter;
                String[] selectionArgs;
                if (lastDescriptionItem != null) {
                    // The inner query finds the last item's position by its hash code, and the
                    // join keeps only rows with a strictly larger position. If the last item is no
                    // longer in the table, the join is empty.
                    lastItemFilter = String.format("SELECT t1.* FROM %s t1 INNER JOIN (SELECT %s, %s FROM %s WHERE hashCode=\"%s\") t2 ON t1.%s > t2.%s", new Object[]{"PlayNowTable", "id", orderByField, "PlayNowTable", Integer.valueOf(lastDescriptionItem.hashCode()), orderByField, orderByField});
                    // In shuffle mode this excludes the -1 rows, which the random fallback below
                    // handles.
                    ignoreItemFilter = String.format("WHERE t1.%s >= 0", new Object[]{orderByField});
                    if (ignoreItems != null && !ignoreItems.isEmpty()) {
                        // The markers and selectionArgs come from the same list in the same order,
                        // so their counts agree.
                        ignoreItemFilter = ignoreItemFilter + String.format(" AND t1.%s NOT IN (%s)", new Object[]{"hashCode", makePlaceholders(ignoreItems.size())});
                        selectionArgs = toHashCodeArray(ignoreItems);
                    } else {
                        selectionArgs = null;
                    }
                } else {
                    lastItemFilter = String.format("SELECT * FROM %s", new Object[]{"PlayNowTable"});
                    ignoreItemFilter = String.format("WHERE %s >= 0", new Object[]{orderByField});
                    if (ignoreItems != null && !ignoreItems.isEmpty()) {
                        ignoreItemFilter = ignoreItemFilter + String.format(" AND %s NOT IN (%s)", new Object[]{"hashCode", makePlaceholders(ignoreItems.size())});
                        selectionArgs = toHashCodeArray(ignoreItems);
                    } else {
                        selectionArgs = null;
                    }
                }
                // Example with orderNumber values 1, 2, 3, last item at 2 and nothing ignored: the
                // query yields the row at 3. With the last item at 3 it yields nothing.
                Cursor cursor = database.rawQuery(lastItemFilter + " " + ignoreItemFilter + " " + String.format("order by %s LIMIT 1", new Object[]{orderByField}), selectionArgs);
                if (cursor == null) {
                    return null;
                }
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    result = readItemFromCursor(cursor);
                } else if (shuffle) {
                    // Nothing left in shuffle order: pick a random item that has no shuffle position yet
                    cursor.close();
                    // The last played item gets the next shuffle number if it had none, so it is
                    // no longer a -1 candidate for the random draw. Example: assigned numbers 0 to
                    // 4 and last item at -1 make it 5.
                    if (lastDescriptionItem != null) {
                        database.execSQL(String.format("UPDATE %s SET %s = ((SELECT %s FROM %s order by %s DESC LIMIT 1) + 1) WHERE %s = -1 and %s = %s", new Object[]{"PlayNowTable", "shuffleNumber", "shuffleNumber", "PlayNowTable", "shuffleNumber", "shuffleNumber", "hashCode", Integer.valueOf(lastDescriptionItem.hashCode())}));
                    }
                    // orderByField is shuffleNumber here, so this lists the songs still without a
                    // shuffle position.
                    String random = String.format("SELECT * FROM %s WHERE %s = -1", new Object[]{"PlayNowTable", orderByField});
                    cursor = database.rawQuery(random, null);
                    if (cursor != null && cursor.getCount() > 0) {
                        // One of these rows is picked at random and immediately given max+1 (6
                        // after the step above), so the next call continues from it in shuffle
                        // order.
                        cursor.moveToPosition(new Random().nextInt(cursor.getCount()));
                        result = readItemFromCursor(cursor);
                        // If every shuffle number is still -1, the subquery yields -1 and the
                        // chosen row becomes 0.
                        database.execSQL(String.format("UPDATE %s SET %s = ((SELECT %s FROM %s order by %s DESC LIMIT 1) + 1) WHERE %s = -1 and %s = %s", new Object[]{"PlayNowTable", "shuffleNumber", "shuffleNumber", "PlayNowTable", "shuffleNumber", "shuffleNumber", "hashCode", Integer.valueOf(result.hashCode())}));
                    }
                }
                // Closes whichever cursor is current: the first query's, or the random selection's
                // when the shuffle branch replaced it.
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                this.logger.e("y", "getNextSong(%s) %s", lastDescriptionItem, e);
            }
        }
        return result;
    }

    /**
     * Returns one page in orderNumber order, together with the total row count and the requested
     * offset as the start item.
     */
    public final DescriptionContainer<DescriptionItem> getPlayNowPage(int offset, int limit) {
        DescriptionContainer<DescriptionItem> container = new DescriptionContainer();
        List<DescriptionItem> list = new ArrayList();
        synchronized (lock) {
            openDatabase();
            Cursor cursor = database.rawQuery(String.format("SELECT Count(*) FROM %s", new Object[]{"PlayNowTable"}), null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    container.setTotalCount(cursor.getInt(0));
                }
                cursor.close();
            }
            // offset is the 1-based row position in orderNumber order, as the paging's start item
            // is, not an orderNumber value. The total count covers all rows regardless of offset.
            String rawSql = String.format("SELECT * FROM %s order by %s LIMIT %d OFFSET %d", new Object[]{"PlayNowTable", "orderNumber", Integer.valueOf(limit), Integer.valueOf(Math.max(offset - 1, 0))});
            Cursor cursor2 = database.rawQuery(rawSql, null);
            if (cursor2 != null) {
                while (cursor2.moveToNext()) {
                    try {
                        // readItemFromCursor catches its own errors and returns null, so an
                        // undecodable row adds a null entry rather than being dropped.
                        list.add(readItemFromCursor(cursor2));
                    } catch (Exception e) {
                        this.logger.e("y", "getPlayNowList()", e, new Object[0]);
                    }
                }
                cursor2.close();
            }
            container.setResultList(list);
            container.setStartItem(offset);
            return container;
        }
    }

    /**
     * Looks up an entry by its item hash code, bound as a parameter. Listeners are notified only
     * on the path that returns null, whether the row was missing or the query threw.
     */
    public final PlayNowDescriptionItem getItemByHashCode(String hashCode) {
        synchronized (lock) {
            try {
                openDatabase();
                Cursor cursor = database.rawQuery(String.format("SELECT t1.* FROM %s t1 WHERE hashCode=?", new Object[]{"PlayNowTable"}), new String[]{String.valueOf(hashCode)});
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        PlayNowDescriptionItem result = readItemFromCursor(cursor);
                        cursor.close();
                        return result;
                    }
                    cursor.close();
                }
            } catch (Exception e) {
                this.logger.e("y", "getPlayNowDescriptionItem(%s) %s", hashCode, e);
            }
            notifyListeners();
            return null;
        }
    }

    /**
     * Decodes every row in orderNumber order. Rows whose blob is not a song or fails to decode are
     * left out, so the list can be shorter than the table.
     */
    public final List<PlayNowDescriptionItem> getPlayNowList() {
        ArrayList<PlayNowDescriptionItem> list = new ArrayList<>();
        synchronized (lock) {
            openDatabase();
            try (Cursor cursor = database.query("PlayNowTable", new String[]{"id", "hashCode", "songItem"}, null, null, null, null, "orderNumber")) {
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        try (ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(cursor.getBlob(2));
                             ObjectReader reader = this.objectReaderFactory.createReader(byteArrayInputStream)) {
                            int mediaId = cursor.getInt(1);
                            try {
                                Object dm = reader.readObject();
                                if (dm instanceof SongDescriptionItem) {
                                    list.add(new PlayNowDescriptionItem((SongDescriptionItem) dm, mediaId));
                                }
                            } catch (IllegalStateException ise) {
                                this.logger.e("y", "deserialize()", ise, new Object[0]);
                            }
                        } catch (Exception e) {
                            this.logger.e("y", "getPlayNowList()", e, new Object[0]);
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * Mirrors getNextSong: picks the largest position strictly below lastDescriptionItem's,
     * ignoring negative positions. When nothing is found or an exception is caught, it falls back
     * to getNextSong(null, ...), which gives the first entry in the same order.
     */
    public final PlayNowDescriptionItem getPreviousSong(PlayNowDescriptionItem lastDescriptionItem, boolean shuffle) {
        synchronized (lock) {
            try {
                openDatabase();
                String orderByField = "orderNumber";
                if (shuffle) {
                    orderByField = "shuffleNumber";
                    // Gives the current item a shuffle number first if it has none, so it has a
                    // position to compare against; at -1 the >= 0 filter would leave nothing below
                    // it.
                    database.execSQL(String.format("UPDATE %s SET %s = ((SELECT %s FROM %s order by %s DESC LIMIT 1) + 1) WHERE %s = -1 and %s = %s", new Object[]{"PlayNowTable", "shuffleNumber", "shuffleNumber", "PlayNowTable", "shuffleNumber", "shuffleNumber", "hashCode", Integer.valueOf(lastDescriptionItem.hashCode())}));
                }
                // Example in normal order with positions 1, 2, 3 and the current item at 3:
                // returns the row at 2. With the current item at 1 nothing matches, and the
                // fallback returns the row at 1.
                Cursor cursor = database.rawQuery(lastDescriptionItem != null ? String.format("SELECT t1.* FROM %s t1 INNER JOIN (SELECT %s, %s FROM %s WHERE hashCode=\"%s\") t2 ON t1.%s < t2.%s WHERE t1.%s >= 0 order by %s DESC LIMIT 1", new Object[]{"PlayNowTable", "id", orderByField, "PlayNowTable", Integer.valueOf(lastDescriptionItem.hashCode()), orderByField, orderByField, orderByField, orderByField}) : String.format("SELECT * FROM %s order by %s LIMIT 1", new Object[]{"PlayNowTable", orderByField}), null);
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        PlayNowDescriptionItem result = readItemFromCursor(cursor);
                        cursor.close();
                        return result;
                    }
                    cursor.close();
                }
            } catch (Exception e) {
                this.logger.e("y", "getNextSong(%s) %s", lastDescriptionItem, e);
            }
        }
        // Reached after a miss or a caught exception. lock has been released here, and getNextSong
        // takes it again.
        return getNextSong(null, shuffle, null);
    }

    /**
     * Does not open the database: a null or closed connection counts as empty, which matches the
     * temporary table having been dropped.
     */
    public final boolean isEmpty() {
        synchronized (lock) {
            boolean isEmpty = true;
            if (database != null && database.isOpen()) {
                Cursor cursor = null;
                try {
                    cursor = database.rawQuery(String.format("SELECT * FROM %s LIMIT 1", new Object[]{"PlayNowTable"}), null);
                    if (cursor != null && 1 <= cursor.getCount()) {
                        isEmpty = false;
                    }
                } catch (Exception e) {
                    this.logger.e("y", "Failed to retrieve data from %s", e, new Object[]{"PlayNowTable"});
                } finally {
                    if (cursor != null) {
                        try {
                            cursor.close();
                        } catch (Exception e) {
                            this.logger.e("y", "Failed to close cursor", e, new Object[0]);
                        }
                    }
                }
            }
            return isEmpty;
        }
    }

    /**
     * Runs listeners on the caller's thread, in most callers while lock is held. A listener that
     * calls back into this store on the same thread re-enters the monitor, which Java allows.
     */
    protected final void notifyListeners() {
        for (PlayNowListener listener : this.listeners) {
            listener.onPlayNowChanged();
        }
    }

    /**
     * Opens the shared connection when it is null or closed and creates the temporary table on
     * that new connection; it returns true only in that case. Table creation errors are logged,
     * not thrown. Every caller here holds lock, which this method relies on because it does not
     * lock itself.
     */
    final boolean openDatabase() {
        this.logger.d("y", "openDatabase", new Object[0]);
        boolean z = false;
        if (database == null || !database.isOpen()) {
            this.logger.d("y", "openDatabase: Needed to open the database!", new Object[0]);
            if (databaseHelper == null) {
                databaseHelper = new PlayNowDatabaseHelper(this.context);
            }
            database = databaseHelper.getWritableDatabase();
            try {
                database.execSQL(createTableSql());
            } catch (Exception e) {
                this.logger.e("y", "ERROR in createTempTable()", e, new Object[0]);
            }
            z = true;
        } else {
            this.logger.d("y", "openDatabase: Database is still open", new Object[0]);
        }
        return z;
    }

    /**
     * Duplicates are not checked, so a listener registered twice is notified twice.
     */
    public final void register(PlayNowListener listener) {
        this.logger.d("y", "register(%s)", listener);
        synchronized (this.listeners) {
            this.listeners.add(listener);
        }
    }

    /**
     * Deletes by songItemHashCode, so a song queued several times loses every entry. Returns the
     * total rows removed and notifies only when that is non-zero.
     */
    public final int removeBySongHashCodes(ArrayList<Integer> songHashCodeList) {
        synchronized (lock) {
            int nEntriesDeleted = 0;
            try {
                openDatabase();
                for (Integer songHashCode : songHashCodeList) {
                    nEntriesDeleted += database.delete("PlayNowTable", String.format("%s = ?", new Object[]{"songItemHashCode"}), new String[]{String.valueOf(songHashCode)});
                }
                if (nEntriesDeleted != 0) {
                    notifyListeners();
                }
            } catch (Exception e) {
                this.logger.e("y", "removeFromPlayNow(%s) %s", songHashCodeList, e);
            }
            return nEntriesDeleted;
        }
    }

    /**
     * Deletes all given entries with one IN statement and reports whether any row went. Any
     * exception, including one from a null list, returns false without notifying.
     */
    public final boolean removeItems(List<PlayNowDescriptionItem> items) {
        boolean removed;
        synchronized (lock) {
            try {
                openDatabase();
                String whereClause = String.format("%s IN (%s)", new Object[]{"hashCode", makePlaceholders(items.size())});
                String[] whereArgs = toHashCodeArray(items);
                if (database.delete("PlayNowTable", whereClause, whereArgs) != 0) {
                    removed = true;
                } else {
                    removed = false;
                }
                if (removed) {
                    notifyListeners();
                }
            } catch (Exception e) {
                this.logger.e("y", "removeFromPlayNow(%s) %s", items, e);
                return false;
            }
        }
        return removed;
    }

    /**
     * Rewrites orderNumber as each item's index (0, 1, 2, ...) and deletes removedItems, all in
     * one transaction; items not found are skipped. Rows missing from orderedItems keep their old
     * orderNumber. An exception rolls everything back and returns false without notifying.
     */
    public final boolean reorder(List<PlayNowDescriptionItem> orderedItems, List<PlayNowDescriptionItem> removedItems) {
        synchronized (lock) {
            openDatabase();
            database.beginTransaction();
            try {
                // One ContentValues is reused; put replaces the single orderNumber key on each
                // pass.
                ContentValues values = new ContentValues();
                for (int idx = 0; idx < orderedItems.size(); idx++) {
                    PlayNowDescriptionItem item = orderedItems.get(idx);
                    values.put("orderNumber", Integer.valueOf(idx));
                    String whereClause = String.format("%s = %d", new Object[]{"hashCode", Integer.valueOf(item.hashCode())});
                    Cursor cursor = database.query("PlayNowTable", new String[]{"hashCode"}, whereClause, null, null, null, null);
                    if (cursor != null) {
                        if (cursor.getCount() > 0) {
                            database.update("PlayNowTable", values, whereClause, null);
                        }
                        cursor.close();
                    }
                }
                if (removedItems != null) {
                    for (PlayNowDescriptionItem item : removedItems) {
                        String whereClause = String.format("%s = ?", new Object[]{"hashCode"});
                        String[] whereArgs = {String.valueOf(item.hashCode())};
                        database.delete("PlayNowTable", whereClause, whereArgs);
                    }
                }
                database.setTransactionSuccessful();
            } catch (Exception e) {
                this.logger.e("y", "reorderPlayNowDescriptionItem()", e, new Object[0]);
                return false;
            } finally {
                database.endTransaction();
            }
            notifyListeners();
            return true;
        }
    }

    /**
     * Gives every row a fresh shuffleNumber from 0 to n-1 in a random permutation, overwriting
     * earlier positions and -1 markers. Example with three rows: a shuffled list [C, A, B] sets C
     * to 0, A to 1 and B to 2.
     */
    public final void shuffleOrder() {
        synchronized (lock) {
            openDatabase();
            // The hash codes are read before the transaction starts; holding lock keeps other
            // calls on this store from changing rows in between.
            Cursor cursor = database.rawQuery(String.format("SELECT %s FROM %s", new Object[]{"hashCode", "PlayNowTable"}), null);
            List<String> hashCodeList = new ArrayList();
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    hashCodeList.add(cursor.getString(0));
                }
                cursor.close();
            }
            Collections.shuffle(hashCodeList);
            database.beginTransaction();
            try {
                ContentValues values = new ContentValues();
                for (int idx = 0; idx < hashCodeList.size(); idx++) {
                    values.put("shuffleNumber", Integer.valueOf(idx));
                    String whereClause = String.format("%s = \"%s\"", new Object[]{"hashCode", hashCodeList.get(idx)});
                    database.update("PlayNowTable", values, whereClause, null);
                }
                database.setTransactionSuccessful();
            } catch (Exception e) {
                // On an exception the transaction rolls back, but listeners are still notified
                // below.
                this.logger.e("y", "shuffleOrder()", e, new Object[0]);
            } finally {
                database.endTransaction();
            }
            notifyListeners();
        }
    }

    public final void unregister(PlayNowListener listener) {
        this.logger.d("y", "unregister(%s)", listener);
        synchronized (this.listeners) {
            // Removing a listener that is not registered does nothing.
            if (this.listeners.contains(listener)) {
                this.listeners.remove(listener);
            }
        }
    }

    /**
     * Replaces the song blob and songItemHashCode of the row identified by oldItem.hashCode(),
     * keeping its hashCode, orderNumber and shuffleNumber so the entry keeps its place. Returns
     * null when no such row exists, the update changes nothing or anything throws.
     */
    public final PlayNowDescriptionItem updateItem(PlayNowDescriptionItem oldItem, SongDescriptionItem newDescriptionItem) {
        synchronized (lock) {
            openDatabase();
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                TrackingObjectOutputStream out = this.objectWriterFactory.createStream(baos);
                out.writeObject(newDescriptionItem);
                out.flush();
                out.close();
                PlayNowDescriptionItem result = new PlayNowDescriptionItem(newDescriptionItem, oldItem.hashCode());
                ContentValues values = new ContentValues();
                values.put("hashCode", Integer.valueOf(oldItem.hashCode()));
                values.put("songItemHashCode", Integer.valueOf(newDescriptionItem.hashCode()));
                values.put("songItem", baos.toByteArray());
                baos.close();
                String whereClause = String.format("%s = %d", new Object[]{"hashCode", Integer.valueOf(oldItem.hashCode())});
                // The existence check runs before the update so that a missing row returns null.
                Cursor cursor = database.query("PlayNowTable", new String[]{"hashCode"}, whereClause, null, null, null, null);
                if (cursor == null) {
                    return null;
                }
                if (cursor.getCount() <= 0 || database.update("PlayNowTable", values, whereClause, null) <= 0) {
                    cursor.close();
                    return null;
                }
                cursor.close();
                notifyListeners();
                return result;
            } catch (Exception e) {
                this.logger.e("y", "updatePlayNowDescriptionItem(%s, %s), %s", oldItem, newDescriptionItem, e);
                return null;
            }
        }
    }

    /**
     * Supplies the writable connection for openDatabase. The queue's table is temporary, so it is
     * not stored in the database file between connections.
     */
    private final class PlayNowDatabaseHelper extends SQLiteOpenHelper {
        PlayNowDatabaseHelper(Context context) {
            super(context, "content.db", null, 5);
        }

        /**
         * A version change drops any PlayNowTable in the file and does nothing else; openDatabase
         * creates the temporary table again on each new connection.
         */
        @Override
        public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Logger upgradeLogger = PlayNowStore.this.logger;
            int flag = PlayNowStore.defaultFlag;
            upgradeLogger.w("y", "Upgrading database, this will drop tables and recreate.");
            db.execSQL(String.format("DROP TABLE IF EXISTS %s", "PlayNowTable"));
        }

        @Override
        public final void onCreate(SQLiteDatabase db) {
            // The play-now table is a temporary table created in openDatabase()
        }
    }
}
