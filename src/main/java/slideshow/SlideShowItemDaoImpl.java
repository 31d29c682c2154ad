/*
 * Room data-access object for the slideShowItems table, covering read all, delete all and batch
 * insert. Each method first asserts it is not inside a suspending transaction. getAll maps each
 * row to a SlideshowItem, keeping null columns as null. The two writes run inside a transaction,
 * using the shared delete statement and the insertion adapter built in the constructor for this
 * database.
 */
package slideshow;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.slideshow.model.SlideshowItem;

import java.util.ArrayList;
import java.util.List;

public final class SlideShowItemDaoImpl implements SlideShowItemDao
{
    private final RoomDatabase database;
    private final EntityInsertionAdapter<SlideshowItem> insertionAdapter;
    private final SharedSQLiteStatement deleteAdapter;

    public SlideShowItemDaoImpl(RoomDatabase database) {
        this.database = database;
        // Both helpers are bound to the same database, so their statements run in this DAO's
        // transactions.
        insertionAdapter = new SlideShowItemInsertionAdapter(database);
        deleteAdapter = new SlideShowItemDeleteAllQuery(database);
    }

    @Override
    public final List<SlideshowItem> getAll() {
        // Pooled query with no bind arguments; it goes back to the pool in the finally block.
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM slideShowItems", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor query = this.database.query(roomSQLiteQuery);
        try {
            // Each lookup throws if the column is missing, so a changed table fails here, not
            // halfway through the rows.
            int uriIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "uri");
            int identifierIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "identifier");
            // The item's label is stored in the column named "type".
            int labelIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "type");
            ArrayList<SlideshowItem> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                String uri;
                // Each column is checked for SQL NULL first, so null values come back as null
                // instead of being read as strings.
                if (query.isNull(uriIndex)) {
                    uri = null;
                } else {
                    uri = query.getString(uriIndex);
                }
                String identifier;
                if (query.isNull(identifierIndex)) {
                    identifier = null;
                } else {
                    identifier = query.getString(identifierIndex);
                }
                // Uri and identifier go through the constructor, the label through its setter.
                SlideshowItem slideshowItem = new SlideshowItem(uri, identifier);
                String labelString;
                if (query.isNull(labelIndex)) {
                    labelString = null;
                } else {
                    labelString = query.getString(labelIndex);
                }
                slideshowItem.setLabel(labelString);
                arrayList.add(slideshowItem);
            }
            return arrayList;
        } finally {
            query.close();
            roomSQLiteQuery.release();
        }
    }

    @Override
    public final void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and released only after it ends,
        // whether or not the delete succeeded.
        androidx.sqlite.db.SupportSQLiteStatement statement = this.deleteAdapter.acquire();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // Only a delete that finished without throwing is committed; otherwise endTransaction
            // rolls it back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAdapter.release(statement);
        }
    }

    @Override
    public final void insertAll(List<SlideshowItem> list) {
        this.database.assertNotSuspendingTransaction();
        // The whole list goes in one transaction: an exception in any row rolls back every row of
        // the batch.
        this.database.beginTransaction();
        try {
            insertionAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
