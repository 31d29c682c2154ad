/*
 * Room DAO for the hints table, reading and writing SearchHintEntry rows. clear() runs the shared
 * delete statement and setItems() runs the insertion adapter, each inside its own transaction.
 * getItems() maps every row's name column back into an entry. Each method first asserts that it is
 * not inside a suspending transaction.
 */
package app.hints.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import java.util.ArrayList;
import java.util.List;

public final class HintsDaoImpl implements SearchHintStore {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<SearchHintEntry> insertAdapter;
    private final SharedSQLiteStatement clearStatement;

    public HintsDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new HintInsertAdapter(roomDatabase);
        this.clearStatement = new HintClearStatement(roomDatabase);
    }

    @Override
    public final void clear() {
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in finally, so it returns
        // to the shared pool even when the delete throws.
        androidx.sqlite.db.SupportSQLiteStatement acquire = this.clearStatement.acquire();
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            // Without this call, endTransaction rolls the delete back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearStatement.release(acquire);
        }
    }

    @Override
    public final void setItems(List<SearchHintEntry> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // All entries go into one transaction: if any insert fails, none are committed. An
            // empty list commits nothing.
            this.insertAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final List<SearchHintEntry> getItems() {
        // The query has zero bound arguments.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM hints", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor query = this.database.query(acquire);
        try {
            int columnIndexOrThrow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "name");
            // Sized from the row count; an empty table yields an empty list, not null.
            ArrayList<SearchHintEntry> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                String str;
                if (query.isNull(columnIndexOrThrow)) {
                    str = null;
                } else {
                    str = query.getString(columnIndexOrThrow);
                }
                arrayList.add(new SearchHintEntry(str));
            }
            return arrayList;
        } finally {
            // The cursor is closed and the query released even if reading a row throws.
            query.close();
            acquire.release();
        }
    }

}
