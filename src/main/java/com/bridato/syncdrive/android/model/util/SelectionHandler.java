/*
 * Keeps a selection of DescriptionItems in a temporary SQLite table, one row per item holding its
 * uri as primary key, a numeric type code, an order number and the item serialized as a blob.
 * Every public method takes the static lock and calls openDatabase first, which reuses the open
 * connection or opens a new one and creates the table. addItems2 appends rows numbered after the
 * current maximum, getItemsPage and getAllItems deserialize rows back, and updateGroupItem
 * rewrites one stored group. Connection, helper and lock are static, so all instances share one
 * selection, which closeDatabase discards.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.FolderDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GroupDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.NotSupportedDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.minonia.android.util.Logger;
import streams.ObjectReader;
import streams.ObjectReaderFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SelectionHandler {

    /**
     * Static, so every SelectionHandler shares one helper and one connection. database is null or
     * closed until openDatabase runs, and closeDatabase sets it back to null.
     */
    static private SelectionDatabaseHelper dbHelper = null;
    static SQLiteDatabase database = null;
    /**
     * Guards the shared connection. Each public method holds it across its whole open, query and
     * close sequence, so cursors and transactions from different callers do not interleave.
     */
    static private Object lock = new Object();

    private final DataConverter uriResolver;
    private final Logger log;
    private final Context context;
    private final OutputStreamFactory writerFactory;
    private final ObjectReaderFactory readerFactory;

    public SelectionHandler(final Context context, final Logger log,
                            final DataConverter uriResolver, final OutputStreamFactory writerFactory,
                            final ObjectReaderFactory readerFactory) {
        this.context = context;
        this.log = log;
        this.uriResolver = uriResolver;
        this.writerFactory = writerFactory;
        this.readerFactory = readerFactory;
    }

    /**
     * Serializes the item through writerFactory and builds its row: the uri from uriResolver, a
     * type code, and order number currentCounter + 1. For example, a counter of 4 gives order 5.
     */
    private ContentValues toContentValues(int currentCounter, DescriptionItem item) throws IOException {

        ContentValues valuesToAdd = new ContentValues();

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        TrackingObjectOutputStream oos;
        oos = writerFactory.createStream(baos);
        oos.writeObject(item);
        oos.flush();
        oos.close();

        String uri = item.getUri(uriResolver);

        // Type codes are picture 1, movie 2, song 3, document 4, folder 5, picture album 6, video
        // playlist 7, music playlist 8, not supported 11 and gallery album 13. Any other item,
        // including a group of another kind, keeps 0. getItemsPage filters on the same codes.
        int itemType = 0;

        if (item instanceof PictureDescriptionItem) {
            itemType = 1;
        } else if (item instanceof MovieDescriptionItem) {
            itemType = 2;
        } else if (item instanceof SongDescriptionItem) {
            itemType = 3;
        } else if (item instanceof DocumentDescriptionItem) {
            itemType = 4;
        } else if (item instanceof FolderDescriptionItem) {
            itemType = 5;
        } else if (item instanceof GroupDescriptionItem) {
            GroupDescriptionItem.GroupDescriptionItemType descType =
                    ((GroupDescriptionItem) item).getGroupDescriptionItemType();
            if (GroupDescriptionItem.GroupDescriptionItemType.PICTURE_ALBUM == descType) {
                itemType = 6;
            } else if (GroupDescriptionItem.GroupDescriptionItemType.VIDEO_PLAYLIST == descType) {
                itemType = 7;
            } else if (GroupDescriptionItem.GroupDescriptionItemType.GALLERY_ALBUM == descType) {
                itemType = 13;
            } else if (GroupDescriptionItem.GroupDescriptionItemType.MUSIC_PLAYLIST == descType) {
                itemType = 8;
            }
        } else if (item instanceof NotSupportedDescriptionItem) {
            itemType = 11;
        }
        valuesToAdd.put(SelectionDatabaseHelper.URI, uri);
        valuesToAdd.put(SelectionDatabaseHelper.ITEM_TYPE, itemType);
        valuesToAdd.put(SelectionDatabaseHelper.ITEM, baos.toByteArray());
        valuesToAdd.put(SelectionDatabaseHelper.ORDER_NUMBER, (currentCounter + 1));
        baos.close();

        return valuesToAdd;
    }

    /**
     * Like toContentValues, but the uri, type code and order number come from the caller, so a
     * rewritten group keeps its place in the ordering.
     */
    private ContentValues toGroupContentValues(GroupDescriptionItem item, final String uri,
                                               final int itemType, final int id) throws IOException {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        TrackingObjectOutputStream oos;
        oos = writerFactory.createStream(baos);
        oos.writeObject(item);
        oos.flush();
        oos.close();

        ContentValues valuesToAdd = new ContentValues();
        valuesToAdd.put(SelectionDatabaseHelper.URI, uri);
        valuesToAdd.put(SelectionDatabaseHelper.ITEM_TYPE, itemType);
        valuesToAdd.put(SelectionDatabaseHelper.ITEM, baos.toByteArray());
        valuesToAdd.put(SelectionDatabaseHelper.ORDER_NUMBER, id);
        baos.close();

        return valuesToAdd;
    }

    /**
     * Deserializes the blob in the ITEM column. Any failure is logged and null is returned, so
     * callers must allow for null.
     */
    private DescriptionItem readItem(Cursor c) {
        DescriptionItem item = null;
        try {
            int itemIdx = c.getColumnIndex(SelectionDatabaseHelper.ITEM);
            byte[] bytes = c.getBlob(itemIdx);
            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
            final ObjectReader ois = readerFactory.createReader(bais);
            try {
                item = (DescriptionItem) ois.readObject();
            } catch (IllegalStateException e) {
                log.e("SelectionHandler", "deserialize()", e);
            }

            ois.close();
            bais.close();
        } catch (Exception e) {
            log.e("SelectionHandler", "getItemFromCursor()", e);
        }
        return item;
    }

    /**
     * Returns true only when it had to open a connection, even if creating the table then failed.
     * A TEMPORARY table lives only as long as its connection, so it is created again each time a
     * new connection is opened.
     */
    private boolean openDatabase() {
        log.d("SelectionHandler", "openDatabase");
        if (database != null && database.isOpen()) {
            log.d("SelectionHandler", "openDatabase: Database is still open");
            return false;
        }
        log.d("SelectionHandler", "openDatabase: Needed to open the database!");
        if (dbHelper == null) {
            dbHelper = new SelectionDatabaseHelper(context);
        }

        database = dbHelper.getWritableDatabase();

        // Create the temporary selection table; a failure is only logged
        String combinedSql = "CREATE TEMPORARY TABLE %s (%s TEXT PRIMARY KEY, %s INTEGER, %s INTEGER, %s BLOB)";
        String sql = String.format(combinedSql, SelectionDatabaseHelper.SELECTION_TABLE,
                SelectionDatabaseHelper.URI, SelectionDatabaseHelper.ORDER_NUMBER,
                SelectionDatabaseHelper.ITEM_TYPE, SelectionDatabaseHelper.ITEM);
        try {
            database.execSQL(sql);
        } catch (Exception e) {
            log.e("SelectionHandler", "Failed to createTempTable", e);
        }

        return true;
    }

    /**
     * Appends the items after those already stored, all inside one transaction.
     */
    public void addItems2(final List<DescriptionItem> items) {
        synchronized (lock) {
            openDatabase();
            int currentCounter = 0;
            // The largest stored order number becomes the base, so with a maximum of 5 the next
            // items get 6, 7 and so on.
            String sqlMaxOrder = String.format("SELECT MAX(%s) FROM %s",
                    SelectionDatabaseHelper.ORDER_NUMBER, SelectionDatabaseHelper.SELECTION_TABLE);
            Cursor cursor = database.rawQuery(sqlMaxOrder, null);
            if (null != cursor) {
                while (cursor.moveToNext()) {
                    currentCounter = cursor.getInt(0);
                }
                cursor.close();
            }

            database.beginTransaction();
            try {
                for (DescriptionItem item : items) {
                    // An item that fails to serialize is logged and skipped without advancing the
                    // counter. SQLiteDatabase.insert reports a constraint error, such as a uri
                    // already present, by returning -1 rather than throwing, and the counter still
                    // advances in that case.
                    try {
                        final ContentValues values = toContentValues(currentCounter, item);

                        database.insert(SelectionDatabaseHelper.SELECTION_TABLE, null, values);
                        currentCounter++;
                    } catch (Exception e) {
                        log.e("SelectionHandler", "addItems(%s) %s", item, e);
                    }
                }
                // This is reached even when some items failed, because each failure is caught
                // inside the loop, so the rows that did insert are committed.
                database.setTransactionSuccessful();
            }finally {
                database.endTransaction();
            }
        }
    }


    /**
     * Closing the connection discards the temporary table and every selected item. The helper is
     * kept, so the next call to any method opens a fresh, empty table.
     */
    public void closeDatabase() {
        synchronized (lock) {
            log.d("SelectionHandler", "closeDatabase");
            if (database != null && database.isOpen()) {
                database.close();
                database = null;
            } else {
                log.d("SelectionHandler", "closeDatabase: Database is already closed.");
            }
        }
    }


    /**
     * Returns up to itemsPerPage items of the requested type whose order number is at least
     * startId, sorted by that number, together with the total count for the type. startId is an
     * order number, not an offset: with unfiltered rows 1 to 50, startId 21 and itemsPerPage 10
     * yield orders 21 to 30.
     */
    public DescriptionContainer<DescriptionItem> getItemsPage(final ListQueryDto listDto,
                                                              final int startId, final int itemsPerPage) {

        DescriptionContainer<DescriptionItem> container = new DescriptionContainer<>();

        List<DescriptionItem> itemsPage = new ArrayList<>();

        // Maps the list type name to the codes used by toContentValues. A name not listed leaves
        // 0, which selects every row. The two chains share no names, so at most one assignment
        // happens.
        int descrType = 0;
        if ("PICTURE_SELECTED".equals(listDto.getTypeOfItem())) {
            descrType = 1;
        } else if ("PICTURE_ALBUMS_SELECTED".equals(listDto.getTypeOfItem())) {
            descrType = 6;
        } else if ("VIDEO_SELECTED".equals(listDto.getTypeOfItem())) {
            descrType = 2;
        } else if ("VIDEO_PLAYLIST_SELECTED".equals(listDto.getTypeOfItem())) {
            descrType = 7;
        }

        if ("GALLERY_SELECTED".equals(listDto.getTypeOfItem())) {
            descrType = 12;
        } else if ("GALLERY_ALBUMS_SELECTED".equals(listDto.getTypeOfItem())) {
            descrType = 13;
        } else if ("SONG_SELECTED".equals(listDto.getTypeOfItem())) {
            descrType = 3;
        } else if ("SONG_PLAYLIST_SELECTED".equals(listDto.getTypeOfItem())) {
            descrType = 8;
        } else if ("DOCUMENT_SELECTED".equals(listDto.getTypeOfItem())) {
            descrType = 4;
        } else if ("NOT SUPPORTED".equals(listDto.getTypeOfItem())) {
            descrType = 11;
        }

        synchronized (lock) {
            openDatabase();

            String selectCount = null;
            if (descrType == 0) {
                selectCount = String.format("SELECT Count(*) FROM %s",
                        SelectionDatabaseHelper.SELECTION_TABLE);
            } else {
                selectCount = String.format("SELECT Count(*) FROM %s WHERE %s == %d",
                        SelectionDatabaseHelper.SELECTION_TABLE,
                        SelectionDatabaseHelper.ITEM_TYPE, descrType);
            }

            // The count ignores startId, so it is the total for the type, not for this page.
            Cursor cursor = database.rawQuery(selectCount, null);
            if (null != cursor) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    container.setTotalCount(cursor.getInt(0));
                }
                cursor.close();
            }

            String selectItems = null;
            if (descrType == 0) {
                selectItems = String.format("SELECT * FROM %s WHERE %s >= %d order by %s LIMIT %d",
                        SelectionDatabaseHelper.SELECTION_TABLE,
                        SelectionDatabaseHelper.ORDER_NUMBER, startId,
                        SelectionDatabaseHelper.ORDER_NUMBER, itemsPerPage);
            } else {
                selectItems = String.format("SELECT * FROM %s WHERE %s == %d AND %s >= %d order by %s LIMIT %d",
                        SelectionDatabaseHelper.SELECTION_TABLE,
                        SelectionDatabaseHelper.ITEM_TYPE, descrType,
                        SelectionDatabaseHelper.ORDER_NUMBER, startId,
                        SelectionDatabaseHelper.ORDER_NUMBER, itemsPerPage);
            }
            // readItem returns null for a broken row instead of throwing, so such a row adds a
            // null entry to the page.
            cursor = database.rawQuery(selectItems, null);
            if (null != cursor) {
                while (cursor.moveToNext()) {
                    try {
                        DescriptionItem item = readItem(cursor);
                        itemsPage.add(item);
                    } catch (Exception e) {
                        log.e("SelectionHandler", "getPlayNowList()", e);
                    }
                }
                cursor.close();
            }
        }
        container.setResultList(itemsPage);
        container.setStartItem(startId);
        return container;
    }


    /**
     * Returns every stored item that deserializes, skipping rows that fail to read. No ORDER BY is
     * given, so the order is whatever SQLite returns.
     */
    public List<DescriptionItem> getAllItems() {
        List<DescriptionItem> itemsList = new ArrayList<>();
        synchronized (lock) {
            openDatabase();
            final String[] columns = new String[]{SelectionDatabaseHelper.ITEM};

            final Cursor cursor = database.query(SelectionDatabaseHelper.SELECTION_TABLE, columns, null,
                    null, null, null, null);

            if (null != cursor) {
                while (cursor.moveToNext()) {
                    try {
                        final DescriptionItem item = readItem(cursor);
                        if (item != null) {
                            itemsList.add(item);
                        }
                    } catch (final Exception e) {
                        log.e("SelectionHandler", "getItems()", e);
                    }
                }
                cursor.close();
            }
        }
        return itemsList;
    }

    /**
     * Finds the stored group with the given collection name and group uid, where two nulls count
     * as equal. It sets the group's repository paths and element count from reposPath and writes
     * it back over its row. Returns true only when the update changes at least one row; exceptions
     * are logged and give false.
     */
    public boolean updateGroupItem(final List<String> reposPath, final String collectionName,
                                   final String uid) {
        synchronized (lock) {
            openDatabase();
            String uri = null;
            int itemType = -1;
            int orderNumber = -1;
            boolean result = false;

            final Cursor cursor = database.query(SelectionDatabaseHelper.SELECTION_TABLE, null, null,
                    null, null, null, null);

            GroupDescriptionItem desc = null;

            if (null != cursor) {
                while (cursor.moveToNext()) {
                    try {
                        DescriptionItem item = readItem(cursor);
                        if (item instanceof GroupDescriptionItem) {
                            desc = (GroupDescriptionItem) item;
                            String colName = desc.getCollectionName();
                            if (TextUtils.equals(colName, collectionName)) {
                                String descUuid = desc.getGroupUID();
                                if (TextUtils.equals(descUuid, uid)) {
                                    desc.setNumberOfElements(reposPath.size());
                                    desc.setReposPath(reposPath);
                                    uri = cursor.getString(cursor.getColumnIndex(SelectionDatabaseHelper.URI));
                                    itemType = cursor.getInt(cursor.getColumnIndex(SelectionDatabaseHelper.ITEM_TYPE));
                                    orderNumber = cursor.getInt(cursor.getColumnIndex(SelectionDatabaseHelper.ORDER_NUMBER));
                                    break;
                                }
                            }
                        }
                    } catch (final Exception e) {
                        log.e("SelectionHandler", "getItems()", e);
                    }
                }
                cursor.close();

                if (desc != null) {
                    try {
                        // The row is rebuilt with the uri, type code and order number captured in
                        // the loop, so on a match only the serialized item changes.
                        final ContentValues values = toGroupContentValues(desc, uri, itemType, orderNumber);
                        final String whereClause = String.format("%s = ?", SelectionDatabaseHelper.URI);
                        final int affectedRows = database.update(SelectionDatabaseHelper.SELECTION_TABLE,
                                values, whereClause,
                                new String[]{uri});
                        result = affectedRows > 0;
                    } catch (final Exception e) {
                        log.e("SelectionHandler", "updateGroupDescriptionItem, e: %s", e);
                    }
                }
            }
            return result;
        }
    }

    /**
     * Opens selection.db. onCreate creates nothing because the selection table is temporary and is
     * made for each connection in openDatabase.
     */
    private final class SelectionDatabaseHelper extends SQLiteOpenHelper {
        private static final String DATABASE_NAME = "selection.db";
        private static final int DATABASE_VERSION = 1;
        public static final String SELECTION_TABLE = "SelectionTable";

        public static final String URI = "uri";
        public static final String ITEM_TYPE = "itemType";
        public static final String ORDER_NUMBER = "orderNumber";

        public static final String ITEM = "item";

        final String dropTable = "DROP TABLE IF EXISTS %s";

        SelectionDatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        public void onCreate(SQLiteDatabase database) {
        }

        /**
         * On a version upgrade the selection table is dropped. openDatabase then creates it again
         * for the connection.
         */
        public void onUpgrade(SQLiteDatabase db, int oldV, int newV) {
            log.w("SelectionHandler", "Upgrading database, this will"
                    + " drop tables and recreate.");

            String sql = String.format(dropTable, SELECTION_TABLE);
            db.execSQL(sql);
        }
    }
}
